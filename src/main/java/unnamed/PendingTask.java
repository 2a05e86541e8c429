/*
 * Completes once through setResult, setException or setCanceled. Listeners added before that wait
 * in a queue and run on their executors when it ends, and those added later run at once. Each
 * listener checks the outcome and fires only for its own case. onSuccessTask chains a
 * continuation, returning a second task that ContinuationRunner completes.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/** A task that ends once with a result, a failure or a cancel, and tells its listeners on their executors. */
public class PendingTask<T> {
    /**
     * Guarded by this; each entry wraps a listener with its executor.
     */
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;

    /**
     * Throws unless the task succeeded: before completion, on cancel, or wrapping the stored
     * exception.
     */
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public void setResult(T result) {
        finish(result, null, false);
    }

    public void setException(Exception exception) {
        finish(null, exception, false);
    }

    public void setCanceled() {
        finish(null, null, true);
    }

    /**
     * Listeners are copied and the queue cleared under the lock, then run outside it, so neither
     * listeners nor their executors run while this task's lock is held, and each queued listener
     * runs once.
     */
    private void finish(T result, Exception exception, boolean canceled) {
        List<Runnable> listeners;
        synchronized (this) {
            // A second completion of any kind throws, so the first outcome always stands.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private synchronized boolean succeeded() {
        return !canceled && exception == null;
    }

    private synchronized Exception failure() {
        return exception;
    }

    private synchronized boolean cancelled() {
        return canceled;
    }

    /**
     * Checking complete and queuing under the same lock means a listener cannot slip in after
     * finish has copied the queue and so be missed.
     */
    private PendingTask<T> whenDone(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(listener));
                return this;
            }
        }
        // The task has already ended, so the listener is handed to its executor at once, outside
        // the lock.
        executor.execute(listener);
        return this;
    }

    public PendingTask<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return whenDone(executor, () -> {
            // Success means neither canceled nor failed, so a null result still counts as success.
            if (succeeded()) {
                listener.onSuccess(getResult());
            }
        });
    }

    public PendingTask<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            if (failure() != null) {
                listener.onFailure(failure());
            }
        });
    }

    public PendingTask<T> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return whenDone(executor, () -> {
            if (cancelled()) {
                listener.onCanceled();
            }
        });
    }

    /** Runs the continuation on this task's result; the returned task ends as the continuation's task does. */
    public <R> PendingTask<R> onSuccessTask(Executor executor, ResultContinuation<? super T, R> continuation) {
        PendingTask<R> completion = new PendingTask<>();
        whenDone(executor, new TaskResultRunner(new ContinuationRunner(continuation, completion), this));
        return completion;
    }
}
