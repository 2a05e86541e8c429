/*
 * Combines two ImmutableSetMultimap builders by building the second and adding all of its entries
 * to the first, the shape of a collector's combine step.
 */
package unnamed;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.BinaryOperator;

public final class MultimapMerger implements BinaryOperator {
    public static final MultimapMerger MERGER = new MultimapMerger();

    @Override
    public final Object apply(final Object first, final Object second) {
        // The first builder is mutated and returned, and the second is only built, not changed.
        final ImmutableMultimap.Builder builder = (ImmutableSetMultimap.Builder)first;
        builder.putAll(((ImmutableSetMultimap.Builder)second).build());
        return builder;
    }
}
