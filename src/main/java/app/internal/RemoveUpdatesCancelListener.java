/*
 * When its cancellation token fires, asks the stored LocationServiceClient to remove location
 * updates for the stored k_2.a_2 callback.
 */
package app.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RemoveUpdatesCancelListener implements OnTokenCanceledListener {
    private final LocationServiceClient client;
    private final com.google.android.gms.common.api.internal.k_2.a_2 callback;

    RemoveUpdatesCancelListener(LocationServiceClient client, com.google.android.gms.common.api.internal.k_2.a_2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onCanceled() {
        try {
            LocationServiceClient client = this.client;
            com.google.android.gms.common.api.internal.k_2.a_2 callback = this.callback;
            // A fresh TaskCompletionSource is made for the call and not kept, so nothing here
            // waits on the removal. A RemoteException is dropped, so cancellation never fails with
            // it.
            TaskCompletionSource source = new TaskCompletionSource();
            client.removeLocationUpdates(callback, true, source);
        } catch (RemoteException unused) {
        }
    }
}
