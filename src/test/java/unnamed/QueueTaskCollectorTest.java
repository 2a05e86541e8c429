/*
 * Plain JUnit tests of concurrency and collection helpers: a lock-free queue and its fixed-size
 * core, chaining a PendingTask with onSuccessTask, a system ticker, an ordered set of config
 * options, and combiners for collecting parallel streams into Guava immutable multimaps and range
 * sets. The queue test races two producer threads against a consumer on the test thread. The
 * chaining test keeps each continuation's inner task in a static field so a case can complete it
 * after chain returns.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Range;

import org.junit.Test;

import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.StreamSupport;

public class QueueTaskCollectorTest {
    @Test(timeout = 20000)
    public void queueKeepsOrderUnderTwoProducersAndRefusesAfterClose() throws Exception {
        LockFreeQueue<Integer> queue = new LockFreeQueue<>(true);
        Thread[] producers = new Thread[2];
        for (int p = 0; p < 2; p++) {
            // Producer p adds base + 0 to base + 4999, with base 0 or 100000, so e / 100000 tells
            // which producer an element came from.
            int base = p * 100000;
            // A failed assertion here ends only this producer thread; the consumer then never
            // reaches 10000, and the 20 second timeout fails the test.
            producers[p] = new Thread(() -> IntStream.range(0, 5000).forEach(i -> assertTrue(queue.addLast(base + i))));
            producers[p].start();
        }
        // The value expected next from each producer: the two producers' elements may interleave,
        // but each one's own must come out in order, so 100004 may only follow 100003.
        int[] next = {0, 100000};
        int taken = 0;
        while (taken < 10000) {
            Integer e = queue.removeFirst();
            if (e != null) {
                assertEquals(next[e / 100000]++, (int) e);
                taken++;
            }
        }
        for (Thread t : producers) t.join();
        assertNull(queue.removeFirst());
        queue.addLast(1);
        queue.addLast(2);
        // After close, addLast refuses with false, but the elements already queued remain and come
        // out in order.
        queue.close();
        assertFalse(queue.addLast(3));
        assertEquals(2, queue.size());
        assertEquals(1, (int) queue.removeFirst());
        assertEquals(2, (int) queue.removeFirst());
        assertNull(queue.removeFirst());
    }

    @Test
    public void fullCoreFreezesAndHandsOnItsElements() {
        // With capacity 2, as the asserts trace it, addLast gives 0 when it stores and 1 when it
        // finds the core full. After a 1 the core is frozen: removal returns REMOVE_FROZEN and
        // close fails. On a closed core, addLast gives 2.
        QueueCore<String> core = new QueueCore<>(2, false);
        assertEquals(0, core.addLast("a"));
        assertEquals(0, core.addLast("b"));
        assertEquals(1, core.addLast("c"));
        assertSame(QueueCore.REMOVE_FROZEN, core.removeFirstOrNull());
        assertFalse(core.close());
        QueueCore<String> next = core.next();
        assertSame(next, core.next());
        // The frozen core did not keep the rejected "c", so it is added again to the successor,
        // which already holds a and b in order.
        assertEquals(0, next.addLast("c"));
        assertTrue(next.close());
        assertEquals(2, next.addLast("d"));
        assertEquals("a", next.removeFirstOrNull());
        assertEquals("b", next.removeFirstOrNull());
        assertEquals("c", next.removeFirstOrNull());
        assertNull(next.removeFirstOrNull());
    }

    /**
     * Set by the continuation when a source succeeds with a non-negative value; each case reads it
     * right after the source's result, so the continuation must have run by then.
     */
    private static PendingTask<String> inner;

    private static PendingTask<String> chain(PendingTask<Integer> source) {
        return source.onSuccessTask(DirectExecutors.DIRECT, r -> {
            if (r < 0) throw new IllegalArgumentException("negative");
            return inner = new PendingTask<>();
        });
    }

    /**
     * Null on success, the wrapped cause on failure, the CancellationException itself on
     * cancellation.
     */
    private static Throwable failureOf(PendingTask<?> task) {
        try {
            task.getResult();
            return null;
        } catch (RuntimeExecutionException e) {
            return e.getCause();
        } catch (CancellationException e) {
            return e;
        }
    }

    @Test
    public void chainedTaskEndsAsTheContinuationAndTheSourceDo() {
        PendingTask<Integer> source = new PendingTask<>();
        PendingTask<String> chained = chain(source);
        source.setResult(7);
        inner.setResult("done");
        assertEquals("done", chained.getResult());

        source = new PendingTask<>();
        IllegalStateException failure = new IllegalStateException("x");
        source.setException(failure);
        assertSame(failure, failureOf(chain(source)));

        source = new PendingTask<>();
        source.setCanceled();
        assertTrue(failureOf(chain(source)) instanceof CancellationException);

        source = new PendingTask<>();
        source.setResult(-1);
        assertTrue(failureOf(chain(source)) instanceof IllegalArgumentException);

        // The source completes before chain is called, so inner is ready when chain returns; each
        // of the two chains gets a fresh inner.
        source = new PendingTask<>();
        source.setResult(1);
        chained = chain(source);
        inner.setException(failure);
        assertSame(failure, failureOf(chained));
        chained = chain(source);
        inner.setCanceled();
        assertTrue(failureOf(chained) instanceof CancellationException);
    }

    @Test
    public void tickerReadsARisingTime() throws Exception {
        long first = Ticker.SYSTEM_TICKER.read();
        Thread.sleep(2);
        assertTrue(Ticker.SYSTEM_TICKER.read() > first);
    }

    @Test
    public void supportedSetHoldsEachOptionOnceInOrder() {
        // Comparing with a list copy needs SUPPORTED_SET to iterate OPTION_1 to OPTION_6 in this
        // order, with no repeat or extra.
        assertEquals(Arrays.asList(ConfigOptionWrapper.wrap(ConfigOptions.OPTION_1), ConfigOptionWrapper.wrap(ConfigOptions.OPTION_2),
                ConfigOptionWrapper.wrap(ConfigOptions.OPTION_3), ConfigOptionWrapper.wrap(ConfigOptions.OPTION_4),
                ConfigOptionWrapper.wrap(ConfigOptions.OPTION_5), ConfigOptionWrapper.wrap(ConfigOptions.OPTION_6)),
                new ArrayList<>(SupportedConfigs.SUPPORTED_SET));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void parallelCollectFlattensAndMerges() {
        Map<String, List<Integer>> input = new LinkedHashMap<>();
        List<Map.Entry<String, Integer>> expected = new ArrayList<>();
        for (int k = 0; k < 16; k++) {
            input.put("k" + k, Arrays.asList(k, k + 100));
            expected.add(Maps.immutableEntry("k" + k, k));
            expected.add(Maps.immutableEntry("k" + k, k + 100));
        }
        // Each entry "kN" -> [N, N+100] is flattened into two entries, and MultimapMerger.MERGER
        // joins the per-thread builders. Encounter order must survive those joins: k0=0, k0=100,
        // k1=1 and so on.
        ImmutableSetMultimap<String, Integer> multimap = (ImmutableSetMultimap) input.entrySet().parallelStream()
                .flatMap(e -> StreamSupport.stream((Spliterator) EntryFlattener.FLATTEN.apply(e), false))
                .collect(Collector.of(ImmutableSetMultimap::builder, (b, e) -> b.put((Map.Entry) e), MultimapMerger.MERGER, b -> b.build()));
        assertEquals(expected, new ArrayList<>(multimap.entries()));

        // Unit ranges [i, i+1) for 0 to 15 without 9, joined by RangeSetMerger.INSTANCE, coalesce
        // into [0, 9) and [10, 16), with the gap at 9 kept.
        ImmutableRangeSet<Integer> ranges = (ImmutableRangeSet) IntStream.range(0, 16).filter(i -> i != 9).boxed().parallel()
                .map(i -> Range.closedOpen(i, i + 1))
                .collect(Collector.of(ImmutableRangeSet::builder, (b, r) -> b.add((Range) r), RangeSetMerger.INSTANCE, b -> b.build()));
        assertEquals(Arrays.asList(Range.closedOpen(0, 9), Range.closedOpen(10, 16)), ranges.asRanges().stream().collect(Collectors.toList()));
    }
}
