/*
 * Adapts a spliterator lazily: each element is mapped only as the source yields it, and any split
 * of the source is wrapped the same way, one output per input.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public final class SpliteratorUtils {
    /** A spliterator that gives each element of from passed through function. */
    public static <I, O> Spliterator<O> map(Spliterator<I> from, Function<? super I, ? extends O> function) {
        return new Spliterator<O>() {
            @Override
            public boolean tryAdvance(Consumer<? super O> action) {
                return from.tryAdvance(element -> action.accept(function.apply(element)));
            }

            @Override
            public Spliterator<O> trySplit() {
                Spliterator<I> split = from.trySplit();
                return split == null ? null : map(split, function);
            }

            @Override
            public long estimateSize() {
                return from.estimateSize();
            }

            @Override
            public int characteristics() {
                // Mapping can make equal outputs from distinct inputs or null from non-null, and
                // breaks any order by value, so DISTINCT, NONNULL and SORTED are cleared; the
                // other flags carry over.
                return from.characteristics() & ~(DISTINCT | NONNULL | SORTED);
            }
        };
    }
}
