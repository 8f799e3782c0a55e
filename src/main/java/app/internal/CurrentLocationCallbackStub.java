/*
 * Receives fused-location callbacks for one pending current-location call. A status result is
 * handed to a helper together with the stored TaskCompletionSource, while a success signal is
 * passed on to the CompletionListener.
 */
package app.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import location.CompletionListener;

final class CurrentLocationCallbackStub extends FusedLocationCallbackStub {
    final CompletionListener listener;
    final TaskCompletionSource taskSource;

    CurrentLocationCallbackStub(TaskCompletionSource source, CompletionListener listener) {
        this.taskSource = source;
        this.listener = listener;
    }

    @Override
    public final void onStatusChanged(LocationStatusResult statusResult) {
        // d() returns the Status wrapped in the result, so only the Status travels with the
        // source, not the result object.
        com.google.android.gms.common.api.internal.v_2.a(statusResult.d(), this.taskSource);
    }

    @Override
    public final void onSuccess() {
        this.listener.notifyComplete();
    }
}
