/*
 * Base activity that owns a GoogleApiClient for the location API and passes its connection state
 * on to subscribers and to the injected LocationProvider. On creation it checks Play Services. If
 * they are available it builds the client. If the error is user-resolvable it shows the system
 * dialog with request code 3, and a RESULT_OK for that code builds the client in onActivityResult.
 * onStart connects and onStop disconnects when a client exists, and the connection callbacks put
 * the client into connectionSubject or clear it. While the location permission is reported off, it
 * also re-sends a connected client to the provider once location becomes enabled.
 */
package com.norvabex.android.common.activity;

import app.model4.LocationState;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import app.core2.LocationProvider;
import app.privacy.PermissionKind;

import reactive3.CompositeCancellable;
import reactive3.ValueSubject;

public abstract class GoogleApiActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag for both the connection-failure error and the Play Services warning.
     */
    private static final String TAG2 = "com.norvabex.android.common.activity.c";

    /**
     * Null until checkPlayServices or onActivityResult builds it. onStart, onStop and the location
     * handler check for null before using it.
     */
    protected GoogleApiClient googleApiClient;

    /**
     * Carries the connected client to whoever subscribes through getConnectionSubject. It is set
     * in onConnected and cleared in onConnectionSuspended.
     */
    private final ValueSubject<GoogleApiClient> connectionSubject = new ValueSubject<>(true);

    LocationProvider presenter2;

    @Override
    public void onConnected(Bundle connectionHint) {
        // The subject is updated before the provider is told, so subscribers see the client no
        // later than the provider does.
        connectionSubject.emitValue(googleApiClient);
        presenter2.onConnected(googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connectionSubject.forgetValue();
        presenter2.onDisconnected();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logs. connectionSubject and the provider keep whatever state they had before.
        Log.e(TAG2, "GoogleApiClient onConnectionFailed : " + result.getErrorMessage());
    }

    @Override
    protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable subscriptions) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptions);
        // Runs after the base setup, so any client built here already exists when onStart tries to
        // connect it.
        checkPlayServices();
    }

    @Override
    protected void onStartWithSubscriptions(CompositeCancellable subscriptions) {
        super.onStartWithSubscriptions(subscriptions);

        // Null when Play Services were unavailable or their dialog has not yet returned RESULT_OK.
        // In that case no connection is attempted.
        if (googleApiClient != null) {
            googleApiClient.registerConnectionCallbacks(this);
            googleApiClient.connect();
        }

        GoogleApiActivity activity = GoogleApiActivity.this;
        // The subscription is added to the start-scoped subscriptions passed in, so it is set up
        // again on each start.
        hostController.observePermission(PermissionKind.LOCATION)
                .serialize2()
                .doOnNext(subscriptions, activity, activity::onLocationStateChanged);
    }

    public ValueSubject<GoogleApiClient> getConnectionSubject() {
        return connectionSubject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code of the Play Services error dialog
        if (requestCode == 3 && resultCode == RESULT_OK) {
            initGoogleApiClient();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart, so a stopped activity keeps neither the registered callbacks nor a live
        // connection.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.disconnect();
        }
    }

    private void initGoogleApiClient() {
        // enableAutoManage ties the client to this activity and routes connection failures to
        // onConnectionFailed. Connection callbacks are added here and registered again in onStart.
        googleApiClient = new GoogleApiClient.Builder(GoogleApiActivity.this)
                .enableAutoManage(this, this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this).build();
    }

    /**
     * Runs for each permission value, and a true value does nothing. On false it subscribes to the
     * provider's location state. If that state is ENABLED and the client is connected, it hands
     * the client to the provider again.
     */
    private void onLocationStateChanged(Boolean locationPermissionEnabled, GoogleApiActivity activity) {
        if (!locationPermissionEnabled) {
            subscribeAndDispose(activity.presenter2.observeTotals(), (o, locationState) -> {
                if (locationState == LocationState.ENABLED && activity.googleApiClient != null && activity.googleApiClient.isConnected()) {
                    activity.presenter2.onConnected(activity.googleApiClient);
                }
            });
        }
    }

    /**
     * Example: SUCCESS builds the client and returns without logging. A resolvable code shows the
     * dialog with request code 3. Any other code shows a long toast with the error text. Both
     * failure branches fall through to the warning log.
     */
    private void checkPlayServices() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            initGoogleApiClient();
            return;
        } else if (availability.isUserResolvableError(resultCode)) {
            availability.showErrorDialogFragment(this, resultCode, 3);
        } else {
            Toast.makeText(this, GoogleApiAvailability.getInstance().getErrorString(resultCode), Toast.LENGTH_LONG).show();
        }
        Log.w(TAG2, "Google Play Services not available: " + availability);
    }
}
