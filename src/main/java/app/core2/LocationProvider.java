/*
 * Publishes the device location and the location permission state as two streams, and stored fake
 * coordinates can replace device fixes. The constructor injects prefs and locationSource, maps
 * permission changes to ENABLED or DISABLED on the status stream, and emits any fake location.
 * Once onConnected supplies a connected GoogleApiClient and permission is granted,
 * requestLocationUpdates asks the fused client for the last known location. A fix is published. A
 * null result or a failure goes to disable, which starts an update request whose callbacks publish
 * the fix and then stop updates. onDisconnected stops updates and drops the client.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.model4.Coordinates;
import app.model4.LocationState;
import app.privacy.PermissionKind;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.resources4.AppScope;
import storage.KeyValueStorage;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.ValueSubject;

public class LocationProvider extends LocationCallback implements PricingDataSource, LocationListener {

    /**
     * Filled by LocationProviderInjector with the scope's PrivacyPermissionStore. The constructor,
     * requestLocationUpdates and onConnected each subscribe to its LOCATION permission changes.
     */
    PrivacyPermissionStore locationSource;

    /**
     * Holds the fake_location_latitude and fake_location_longitude strings that fakeLocation
     * reads. It is injected alongside locationSource.
     */
    KeyValueStorage prefs;

    private static final String TAG = LocationProvider.class.getName();

    /**
     * Set by onConnected and cleared by onDisconnected. requestLocationUpdates and
     * stopLocationUpdates act only while it is non-null and connected.
     */
    private GoogleApiClient apiClient;
    private final ValueSubject<Coordinates> locationStream = new ValueSubject<>(true);
    private final ValueSubject<LocationState> statusStream = new ValueSubject<>(true);
    private final Context context;

    public LocationProvider(Context context) {
        this.context = context;

        // Injection has to come before the subscription below, because that subscription
        // dereferences locationSource.
        AppScope.get().injectMembers(this);

        // The callback receives this instance as me rather than capturing it.
        locationSource.observePermission(PermissionKind.LOCATION)
            .serialize2()
            .doOnNext(new CompositeCancellable(), this, (perm, me) -> me.statusStream.emitValue(perm ? LocationState.ENABLED : LocationState.DISABLED));

        publishFakeLocation();
    }

    private OnFailureListener failureListener() {
        return this::onLocationFailure;
    }

    /**
     * Both stored strings must be present and must parse as doubles. For example, "45.5" and
     * "-73.6" give Coordinates(45.5, -73.6), while a missing value or "abc" gives null.
     */
    private Coordinates fakeLocation() {
        if (prefs.getString("fake_location_latitude", null) == null || prefs.getString("fake_location_longitude", null) == null) {
            return null;
        }
        String latitude = prefs.getString("fake_location_latitude", null);
        String longitude = prefs.getString("fake_location_longitude", null);

        try{
            double lat = Double.parseDouble(latitude);
            double lon = Double.parseDouble(longitude);
            return new Coordinates(lat, lon);
        }catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Asks for the last known location only when permission is granted and the client is
     * connected. The result goes to onLocationReceived, and a failed task goes to
     * onLocationFailure.
     */
    private void requestLocationUpdates() {
        locationSource.observePermission(PermissionKind.LOCATION)
            .serialize2()
            .doOnNext(new CompositeCancellable(), this, (perm, me) -> {
                if (perm && me.apiClient != null && me.apiClient.isConnected()) {
                    Log.d(TAG, "Requesting location updates - location permission granted");
                    Task<Location> task = LocationServices.getFusedLocationProviderClient(me.context).getLastLocation();
                    task.addOnSuccessListener(me.successListener());
                    task.addOnFailureListener(me.failureListener());
                }
            });
    }

    private void publishLocation(Location location) {
        // Stored fake coordinates that both parse are used instead of the device ones.
        if (hasFakeLocation()) {
            locationStream.setValueIfChanged(fakeLocation());
        } else {
            locationStream.setValueIfChanged(new Coordinates(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Starts a fresh update request, which happens only when the location setting is on, and
     * reports DISABLED in the meantime. A later fix arrives through onLocationResult.
     */
    private void disable() {
        requestLastLocation();
        statusStream.emitValue(LocationState.DISABLED);
    }

    private boolean hasFakeLocation() {
        return fakeLocation() != null;
    }

    /**
     * Reads the system LOCATION_MODE setting. Any mode other than off counts as enabled, and a
     * missing setting counts as disabled.
     */
    private boolean isLocationEnabled() {
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException ignore) {
        }
        return false;
    }

    private void onLocationFailure(Exception exception) {
        disable();
    }

    /**
     * A null last location, which the fused client returns when it has no fix, is handled the same
     * way as a failed task.
     */
    private void onLocationReceived(Location location) {
        if (location == null) {
            disable();
            return;
        }
        publishLocation(location);
    }

    @Override
    public Observable<Coordinates> observeProducts() {
        return locationStream;
    }

    /**
     * Runs once from the constructor, so subscribers see stored fake coordinates before any device
     * fix. Nothing is emitted when no valid pair is stored.
     */
    private void publishFakeLocation(){
        Coordinates value = fakeLocation();
        if(value != null) {
            locationStream.emitValue(value);
        }
    }

    @Override
    public float comparePrice(Coordinates a, Coordinates b) {
        float[] results = { 3 };
        Location.distanceBetween(
                a.getLatitude(),
                a.getLongitude(),
                b.getLatitude(),
                b.getLongitude(),
                results
        );
        return results[0];
    }

    private void stopLocationUpdates() {
        Log.d(TAG, "Stopping location updates");
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates((LocationCallback) this);
        }
    }

    private OnSuccessListener<Location> successListener() {
        return location -> onLocationReceived(location);
    }

    /**
     * Uses a default LocationRequest with this object as the callback. Results come back through
     * onLocationResult, which stops updates after the first result.
     */
    @SuppressLint("MissingPermission")
    private void requestLastLocation() {
        if (!isLocationEnabled()) {
            return;
        }

        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(new LocationRequest(), (LocationCallback) this, null);
    }

    @Override
    public void onLocationResult(LocationResult locationResult){
        // A single result is enough, as in onLocationChanged.
        stopLocationUpdates();

        // A null result, or a result without a last location, reports DISABLED and publishes
        // nothing.
        if (locationResult == null) {
            statusStream.emitValue(LocationState.DISABLED);
            return;
        }

        Location location = locationResult.getLastLocation();
        if(location != null) {
            publishLocation(location);
        } else {
            statusStream.emitValue(LocationState.DISABLED);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Publishes the single fix, then removes this callback so that updates end.
        publishLocation(location);
        stopLocationUpdates();
    }

    /**
     * Receives the connected client. A granted permission, now or on a later change, starts
     * requestLocationUpdates through the subscription set up here.
     */
    public void onConnected(GoogleApiClient apiClient) {
        this.apiClient = apiClient;

        locationSource.observePermission(PermissionKind.LOCATION)
            .serialize2()
            .doOnNext(new CompositeCancellable(), this, (perm, me) -> {
                if (perm) {
                    Log.d(TAG, "Requesting location updates - location permission granted");
                    me.requestLocationUpdates();
                } else {
                    Log.d(TAG, "Location permission not granted");
                }
            });
    }

    public void onDisconnected() {
        // Updates are stopped before the client is dropped, because stopLocationUpdates skips
        // removal once apiClient is null.
        stopLocationUpdates();
        this.apiClient = null;
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 2354 is handled. The grant counts if either of the first two results
        // is PERMISSION_GRANTED, so grantResults of {DENIED, GRANTED} still enables. An empty
        // result array is ignored.
        if (requestCode == 2354 && grantResults.length > 0
                && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            statusStream.emitValue(LocationState.ENABLED);
            requestLocationUpdates();
        }

    }

    @Override
    public Observable<LocationState> observeTotals() {
        return statusStream;
    }
}
