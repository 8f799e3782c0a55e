/*
 * Passes a task cancellation on to the remote CancelToken held since construction.
 */
package app.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.OnTokenCanceledListener;

import common.CancelToken;

final class TokenCancelListener implements OnTokenCanceledListener {
    private final CancelToken cancelToken;

    TokenCancelListener(CancelToken cancelToken) {
        this.cancelToken = cancelToken;
    }

    @Override
    public final void onCanceled() {
        // Static read; makes sure the declaring class is initialised.
        int state = LocationServiceClient.clientState;
        // RemoteException is swallowed, so a failed remote cancel still lets onCanceled return
        // normally.
        try {
            this.cancelToken.cancel();
        } catch (RemoteException unused) {
        }
    }
}
