package unnamed;

/**
 * One segment of LockFreeQueue: a ring of fixed capacity that freezes when full and hands its elements on to next().
 * addLast gives 0 when added, 1 when frozen, 2 when closed.
 */
public final class QueueCore<E> {
    public static final Object REMOVE_FROZEN = new Object();

    private final Object[] items;
    private final boolean parallel;
    private int head;
    private int tail;
    private boolean frozen;
    private boolean closed;
    private QueueCore<E> next;

    public QueueCore(int capacity, boolean parallel) {
        this.items = new Object[capacity];
        this.parallel = parallel;
    }

    public synchronized int addLast(E element) {
        if (closed) {
            return 2;
        }
        if (frozen || tail - head == items.length) {
            frozen = true;
            return 1;
        }
        items[tail++ % items.length] = element;
        return 0;
    }

    public synchronized Object removeFirstOrNull() {
        if (frozen) {
            return REMOVE_FROZEN;
        }
        if (head == tail) {
            return null;
        }
        int index = head++ % items.length;
        Object element = items[index];
        items[index] = null;
        return element;
    }

    /** Freezes this segment and gives the one that carries on with what is still queued. */
    public synchronized QueueCore<E> next() {
        frozen = true;
        if (next == null) {
            next = new QueueCore<>(items.length * 2, parallel);
            for (int i = head; i < tail; i++) {
                next.items[next.tail++] = items[i % items.length];
            }
        }
        return next;
    }

    /** Closes the segment; false when it is frozen and the next one must be closed instead. */
    public synchronized boolean close() {
        if (frozen) {
            return false;
        }
        closed = true;
        return true;
    }

    public synchronized int size() {
        return next != null ? next.size() : tail - head;
    }
}
