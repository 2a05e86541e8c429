package unnamed;

/** A continuation that a PendingTask chains on. */
public interface TaskContinuation {
}
