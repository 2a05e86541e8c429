/*
 * Keeps queued elements in a chain of QueueCore segments, with the current one held in the
 * volatile _cur field and replaced only by compare-and-set. Each operation reads the current core
 * and tries it. When the core reports it is frozen, the operation helps advance _cur to cur.next()
 * and retries. The first core gets 8 and the parallel flag from the constructor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LockFreeQueue<E> {
    /**
     * The updater swaps _cur atomically without an AtomicReference object; its field-name string
     * must match the field declared below.
     */
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    private volatile Object _cur;

    public LockFreeQueue(boolean parallel) {
        this._cur = new QueueCore(8, parallel);
    }

    public final int size() {
        return ((QueueCore) this._cur).size();
    }

    public final boolean
    addLast(@NotNull E node) {
        while (true) {
            QueueCore<E> cur = ((QueueCore) LockFreeQueue.this._cur);
            // 0: added, 1: core frozen, move on to the next core, 2: queue closed
            int addResult = cur.addLast(node);
            if (addResult == 0) {
                return true;
            } else if (addResult == 1) {
                // This compare-and-set fails if another thread has already advanced _cur; the loop
                // then rereads it and tries again either way.
                CUR_UPDATER.compareAndSet(LockFreeQueue.this, cur, cur.next());
            } else if (addResult == 2) {
                return false;
            }
        }

    }

    @Nullable
    public final E removeFirst() {
        while (true) {
            QueueCore<E> cur = ((QueueCore) LockFreeQueue.this._cur);
            E result = (E) cur.removeFirstOrNull();
            // REMOVE_FROZEN is a marker, not an element. Any other value, including null from the
            // core, is returned as is.
            if (result != QueueCore.REMOVE_FROZEN) {
                return result;
            }
            CUR_UPDATER.compareAndSet(LockFreeQueue.this, cur, cur.next());
        }
    }

    public final void close() {
        while (true) {
            QueueCore cur = ((QueueCore) LockFreeQueue.this._cur);
            // When close() returns false, _cur is advanced and closing is retried on the next
            // core.
            if (cur.close()) {
                return;
            }
            CUR_UPDATER.compareAndSet(LockFreeQueue.this, cur, cur.next());
        }
    }
}
