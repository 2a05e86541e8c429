/*
 * Expands one map entry whose value is a collection into a spliterator of single entries. Each
 * element is paired with the entry's key through Guava's immutableEntry, via SpliteratorUtils.map.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

public final class EntryFlattener implements Function {
    public static final EntryFlattener FLATTEN = new EntryFlattener();

    @Override
    public final Object apply(final Object input) {
        // The input must be a Map.Entry whose value is a Collection; anything else fails with
        // ClassCastException.
        final Map.Entry entry = (Map.Entry)input;
        final Object key = entry.getKey();
        return SpliteratorUtils.map(((Collection)entry.getValue()).spliterator(), value -> Maps.immutableEntry(key, value));
    }
}
