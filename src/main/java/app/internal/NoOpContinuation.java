/*
 * Stateless singleton continuation that ignores the task and returns null. It never reads the
 * task's result or exception, so a failed task does not throw here.
 */
package app.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NoOpContinuation implements Continuation {
    static final NoOpContinuation INSTANCE = new NoOpContinuation();

    private NoOpContinuation() {
    }

    @Override
    public final Object then(Task task) {
        // Static read; makes sure the declaring class is initialised.
        com.google.android.gms.common.api.a_2 api = ApiLogger.logger;
        return null;
    }
}
