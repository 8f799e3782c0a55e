/*
 * Copies a finished task's outcome, whether a result or an exception, into a TaskCompletionSource
 * of Location, and returns null as its own result.
 */
package app.internal;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

final class LastLocationContinuation implements Continuation {
    private final TaskCompletionSource<Location> source;

    LastLocationContinuation(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        // Static read; makes sure the declaring class is initialised.
        com.google.android.gms.common.api.a_2 api = ApiLogger.logger;
        TaskCompletionSource source = this.source;
        // The result is cast to Location, so a successful task holding another type throws
        // ClassCastException. trySetResult and trySetException do nothing once the source has
        // completed.
        if (task.isSuccessful()) {
            source.trySetResult((Location) task.getResult());
        } else {
            source.trySetException((Exception) Objects.requireNonNull(task.getException()));
        }
        return null;
    }
}
