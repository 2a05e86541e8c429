/*
 * Combiner for ImmutableRangeSet.Builder values: it builds the second builder's range set, adds it
 * into the first builder, and returns that first builder, mutated in place. Arguments of any other
 * type fail the casts.
 */
package unnamed;

import com.google.common.collect.ImmutableRangeSet;

import java.util.function.BinaryOperator;

public final class RangeSetMerger implements BinaryOperator {

    public static final RangeSetMerger INSTANCE = new RangeSetMerger();

    @Override
    public final Object apply(Object first, Object second) {
        ImmutableRangeSet.Builder target = (ImmutableRangeSet.Builder) first;
        ImmutableRangeSet.Builder other = (ImmutableRangeSet.Builder) second;
        target.addAll(other.build());
        return target;
    }
}
