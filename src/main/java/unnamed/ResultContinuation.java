package unnamed;

/** Turns a task's result into the next task. */
public interface ResultContinuation<T, R> extends TaskContinuation {
    PendingTask<R> then(T result) throws Exception;
}
