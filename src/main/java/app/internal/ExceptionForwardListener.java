/*
 * Copies only a failure from one task into another TaskCompletionSource. A successful task leaves
 * the source untouched, so its result must be set elsewhere.
 */
package app.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

final class ExceptionForwardListener implements OnCompleteListener {
    private final TaskCompletionSource<?> source;

    ExceptionForwardListener(TaskCompletionSource<?> source) {
        this.source = source;
    }

    @Override
    public final void onComplete(Task task) {
        // Static read; makes sure the declaring class is initialised.
        int state = LocationServiceClient.clientState;
        // trySetException does nothing if the source has already completed. A failed task with a
        // null exception throws NullPointerException from requireNonNull instead.
        if (!task.isSuccessful()) {
            this.source.trySetException((Exception) Objects.requireNonNull(task.getException()));
        }
    }
}
