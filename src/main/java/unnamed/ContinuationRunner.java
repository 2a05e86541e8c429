/*
 * Copies a task's outcome onto the completion task: success passes the result, failure passes the
 * exception, and a cancel cancels it. Register it on one task only, since completing a PendingTask
 * twice throws.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Listens to the continuation's task and completes the chained task the same way. */
public final class ContinuationRunner implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    public final TaskContinuation continuation;
    public final PendingTask completion;

    public ContinuationRunner(TaskContinuation continuation, PendingTask completion) {
        this.continuation = continuation;
        this.completion = completion;
    }

    @Override
    public void onSuccess(Object result) {
        completion.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is handed on as is, so getResult on the completion wraps the same
        // exception.
        completion.setException(e);
    }

    @Override
    public void onCanceled() {
        completion.setCanceled();
    }
}
