/*
 * Stateless singleton. When accept is called, it asks the given LocationServiceClient for location
 * availability, passing a default-built LocationAvailabilityRequest and the given
 * TaskCompletionSource.
 */
package app.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import location.LocationAvailabilityRequest;

final class LocationAvailabilityCall implements com.google.android.gms.common.api.internal.q_2 {
    static final LocationAvailabilityCall INSTANCE = new LocationAvailabilityCall();

    private LocationAvailabilityCall() {
    }

    @Override
    public final void accept(Object client, Object obj) {
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) obj;
        // A new request is built on every call, so calls made through INSTANCE share nothing.
        locationServiceClient.getLocationAvailability(new LocationAvailabilityRequest.Builder().build(), source);
    }
}
