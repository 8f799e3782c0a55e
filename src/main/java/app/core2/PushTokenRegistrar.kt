/*
 * Holds a push token and store name until consent is given, then hands them to a LocationTracker
 * on the main thread. register saves the pair while disabled, setEnabled(true) replays the saved
 * pair through register, and setEnabled(false) clears it along with the tracker. The first
 * delivery starts a tracker and later ones only update its token. URL paths reach the tracker only
 * once one exists.
 */
package app.core2

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.location.LocationService
import app.tracking.LocationTracker
import fraud.RiskifiedService

class PushTokenRegistrar(private val context: Context) : LocationService, RiskifiedService {

    private var tracker: LocationTracker? = null
    private var enabled = false
    private var pendingToken: String? = null
    private var pendingStoreName: String? = null

    /**
     * Devices without a GPS provider, or where no LocationManager is returned, get no tracker,
     * because register then returns without sending.
     */
    private fun hasGpsProvider(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true
    }

    private fun sendToken(token: String, storeName: String) {
        val existingTracker = tracker
        if (existingTracker == null) {
            val newTracker = LocationTracker()
            newTracker.start(storeName, token, false, context)
            tracker = newTracker
        } else {
            existingTracker.updateToken(token)
        }
    }

    override fun trackUrlPath(urlPath: String) {
        tracker?.trackUrlPath(urlPath)
    }

    // The screens and AppDependencies know the beacon as RiskifiedService: a page they load or
    // open is reported like any other, and the consent switch turns the beacon on and off.
    override fun load(url: String) = trackUrlPath(url)

    override fun openUrl(urlPath: String) = trackUrlPath(urlPath)

    override fun setBackEnabled(enabled: Boolean) = setEnabled(enabled)

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        if (isEnabled) {
            val storeName = pendingStoreName
            val token = pendingToken
            if (storeName != null && token != null) {
                register(storeName, token)
            }
        }
        if (!isEnabled) {
            reset()
        }
    }

    override fun reset() {
        pendingToken = null
        pendingStoreName = null
        tracker = null
    }

    override fun register(storeName: String, token: String) {
        if (!enabled) {
            pendingStoreName = storeName
            pendingToken = token
            return
        }
        if (!hasGpsProvider()) {
            return
        }

        // sendToken runs on the main looper after register has returned, so tracker creation and
        // token updates happen on the main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            sendToken(token, storeName)
        }
    }
}
