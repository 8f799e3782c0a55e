/*
 * Holds a request context and a cancellation token until accept is called, then forwards both,
 * along with the caller's TaskCompletionSource, to LocationServiceClient.getCurrentLocation.
 */
package app.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import location.RequestContext;

final class CurrentLocationRequest implements com.google.android.gms.common.api.internal.q_2 {
    private final RequestContext context;
    private final CancellationToken cancellationToken;

    CurrentLocationRequest(RequestContext context, CancellationToken cancellationToken) {
        this.context = context;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final void accept(Object client, Object obj) {
        // Both arguments arrive as Object. Passing anything other than a LocationServiceClient and
        // a TaskCompletionSource fails here with ClassCastException before any call is made.
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) obj;
        // Static read; makes sure the declaring class is initialised.
        com.google.android.gms.common.api.a_2 api = ApiLogger.logger;
        locationServiceClient.getCurrentLocation(this.context, this.cancellationToken, source);
    }
}
