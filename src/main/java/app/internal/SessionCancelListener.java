/*
 * Forwards a task cancellation to the remote CancelToken by calling cancel once for each
 * onCanceled.
 */
package app.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.OnTokenCanceledListener;

import common.CancelToken;

final class SessionCancelListener implements OnTokenCanceledListener {
    private final CancelToken cancelToken;

    SessionCancelListener(CancelToken cancelToken) {
        this.cancelToken = cancelToken;
    }

    @Override
    public final void onCanceled() {
        // Static read; makes sure the declaring class is initialised.
        int state = LocationServiceClient.clientState;
        // A RemoteException from the remote side is dropped, so cancellation handling never throws
        // it.
        try {
            this.cancelToken.cancel();
        } catch (RemoteException unused) {
        }
    }
}
