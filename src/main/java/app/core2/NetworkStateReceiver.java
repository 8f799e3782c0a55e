/*
 * Tracks the active network's type and publishes it on a stream that clients can observe. The
 * constructor reads the type once, and every received broadcast reads it again. getConnectionType
 * maps the ConnectivityManager's active network to a ConnectionType, and updateConnectionType
 * emits only when that value differs from the current one. Network types the switch does not
 * handle produce null, which leaves the stream unchanged.
 */
package app.core2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import connectivity.ConnectionTypeProvider;
import connectivity.ConnectivityReceiver;
import reactive3.Observable;
import reactive3.ValueSubject;

public class NetworkStateReceiver extends BroadcastReceiver implements ConnectionTypeProvider {

    private static final String TAG = ConnectivityReceiver.class.getName();

    private final ConnectivityManager connectivityManager;

    private final ValueSubject<ConnectionType> connectionStream = new ValueSubject<>(true);

    public NetworkStateReceiver(Context context) {
        super();

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        refreshConnectionType();
    }

    /**
     * Matches common emulator build fingerprints, models, manufacturers and products; any single
     * match returns true. Only the TYPE_MOBILE case consults it.
     */
    private boolean isEmulator() {
        String productBrandFingerPrint = Build.FINGERPRINT;
        return productBrandFingerPrint.startsWith("generic")
                || productBrandFingerPrint.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * A null type from getConnectionType, which means an unhandled network type, is skipped, so
     * the last published value stays.
     */
    private void refreshConnectionType() {
        ConnectionType connectionType = getConnectionType();
        if (connectionType != null) {
            updateConnectionType(connectionType);
        }
    }

    private void updateConnectionType(ConnectionType connectionType) {
        // Comparing with the current value keeps repeated broadcasts for the same network from
        // emitting duplicates.
        if (connectionStream.getValue() != connectionType) {
            Log.d(TAG, "New connection type = " + connectionType);
            connectionStream.emitValue(connectionType);
        }
    }

    @Override
    public ConnectionType getConnectionType() {
        // An absent network, or one that is not connected, is reported as NO_INTERNET before its
        // type is examined.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return ConnectionType.NO_INTERNET;
        }

        switch (activeNetwork.getType()) {
            // On a device, mobile data is reported as NO_INTERNET, the same as having no network;
            // an emulator's network is reported as mobile, so there it stays MOBILE.
            case ConnectivityManager.TYPE_MOBILE:
                if (isEmulator()) {
                    return ConnectionType.MOBILE;
                }
                Log.w(TAG, "MOBILE network detected, faking NO_INTERNET because we're in QA.");
                return ConnectionType.NO_INTERNET;

            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.ETHERNET;

            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.WIFI;

            default:
                Log.w(TAG, "Unsupported connection type = " + activeNetwork.getTypeName());
        }

        return null;
    }

    @Override
    public Observable<ConnectionType> getConnectionTypeLiveData() {
        return connectionStream;
    }

    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        refreshConnectionType();
    }
}
