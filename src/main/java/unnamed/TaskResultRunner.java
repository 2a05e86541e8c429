/*
 * Runs one step of a task continuation chain. It reads the source task's result, passes it to the
 * runner's continuation and attaches the runner as a listener to the task that comes back. Errors
 * go to the runner's completion source: a wrapped cause is unwrapped, cancellation becomes a
 * cancel, and a null continuation result becomes a NullPointerException.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskResultRunner implements Runnable {
    public final PendingTask source;
    public final ContinuationRunner runner;

    public TaskResultRunner(ContinuationRunner runner, PendingTask source) {
        this.runner = runner;
        this.source = source;
    }

    @Override
    public final void run() {
        PendingTask then;
        try {
            TaskContinuation continuation = this.runner.continuation;
            Object result = this.source.getResult();
            then = ((ResultContinuation) continuation).then(result);
        } catch (RuntimeExecutionException e) {
            // getResult wraps a failed task's error. The cause is passed on when it is an
            // Exception, otherwise the wrapper itself is.
            if (e.getCause() instanceof Exception) {
                this.runner.completion.setException((Exception) e.getCause());
                return;
            } else {
                this.runner.completion.setException(e);
                return;
            }
        } catch (CancellationException e) {
            this.runner.completion.setCanceled();
            return;
        } catch (Exception e) {
            this.runner.completion.setException(e);
            return;
        }
        if (then == null) {
            this.runner.completion.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // The same executor and the runner are used for success, failure and cancel, so the runner
        // is notified however the returned task ends.
        Executor executor = DirectExecutors.DIRECT;
        then.addOnSuccessListener(executor, this.runner);
        then.addOnFailureListener(executor, this.runner);
        then.addOnCanceledListener(executor, this.runner);
    }
}
