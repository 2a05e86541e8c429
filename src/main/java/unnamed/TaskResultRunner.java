package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskResultRunner implements Runnable {
    public final PendingTask source;
    public final ContinuationRunner runner;

    public TaskResultRunner(ContinuationRunner task, PendingTask finish) {
        this.runner = task;
        this.source = finish;
    }

    @Override
    public final void run() {
        PendingTask then;
        try {
            TaskContinuation continuation = this.runner.continuation;
            Object result = this.source.getResult();
            then = ((ResultContinuation) continuation).then(result);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.runner.completion.setException((Exception) e.getCause());
                return;
            } else {
                this.runner.completion.setException(e);
                return;
            }
        } catch (CancellationException e2) {
            this.runner.completion.setCanceled();
            return;
        } catch (Exception e3) {
            this.runner.completion.setException(e3);
            return;
        }
        if (then == null) {
            this.runner.completion.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        PendingTask runnable = then;
        Executor executor = DirectExecutors.DIRECT;
        runnable.addOnSuccessListener(executor, this.runner);
        runnable.addOnFailureListener(executor, this.runner);
        runnable.addOnCanceledListener(executor, this.runner);
    }
}
