/*
 * Holds a LocationProviderClient and a LocationRequest until accept is called, then passes both,
 * with the caller's TaskCompletionSource, to LocationServiceClient.requestLocationUpdates.
 */
package app.internal;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationUpdatesCall implements com.google.android.gms.common.api.internal.q_2 {
    private final LocationProviderClient provider;
    private final LocationRequest request;

    LocationUpdatesCall(LocationProviderClient provider, LocationRequest request) {
        this.provider = provider;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object obj) {
        // The Object arguments must be a LocationServiceClient and a TaskCompletionSource, or the
        // casts throw ClassCastException before the request is sent.
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) obj;
        // Static read; makes sure the declaring class is initialised.
        com.google.android.gms.common.api.a_2 api = ApiLogger.logger;
        locationServiceClient.requestLocationUpdates(this.provider, this.request, source);
    }
}
