/*
 * Checks and requests location and notification runtime permissions for the app. Requests need a
 * FragmentActivity supplied through setActivity and silently do nothing without one. Fields are
 * injected from AppScope at construction. After issuing a request it records a flag in key-value
 * storage, and observePermission wraps a one-time check in a ValueSubject.
 */
package app.core2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.imagemapping.FeatureFlags
import app.privacy.PermissionKind
import app.privacy.PrivacyPermissionStore
import app.resources4.AppScope
import storage.KeyValueStorage
import androidx.core.content.ContextCompat
import kiosk.TagHolder
import reactive3.Observable
import reactive3.ValueSubject

class PermissionManager(private val context: Context) : PrivacyPermissionStore {

    lateinit var keyValueStorage: KeyValueStorage
    private var activity: FragmentActivity? = null

    init {
        // Fills keyValueStorage, which both request methods write to, so it must be assigned
        // before any request.
        AppScope.get().injectMembers(this)
    }

    override fun requestPermission(permissionType: PermissionKind) {
        val activity = this.activity ?: return

        // Request permissions
        when (permissionType) {
            /** Request location permission */
            PermissionKind.LOCATION -> requestLocationPermission(activity)
            /** Request notifications permission */
            PermissionKind.NOTIFICATIONS -> requestNotificationPermission(activity)
        }
    }

    override fun observePermission(permissionType: PermissionKind): Observable<Boolean> {
        val hasPermission = when (permissionType) {
            PermissionKind.LOCATION -> hasLocationPermission()
            PermissionKind.NOTIFICATIONS -> hasNotificationPermission()
        }
        // The permission is evaluated only once, at the moment this method is called.
        return ValueSubject(true, hasPermission)
    }

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Request location permission */
    private fun requestLocationPermission(activity: Activity) {
        // Skipped when permission is already granted or when the current tag is "KIOSK".
        if (!hasLocationPermission() && TagHolder.currentTag != "KIOSK") {
            Log.d(TAG, "Requesting location updates - location permission not granted")
            // The request code here, and 2355 for notifications, is what the activity's
            // permission-result callback receives to tell the two requests apart.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                2354
            )
            // The flag is set as soon as the dialog is requested, before the user has answered.
            keyValueStorage.putBoolean("location_requested", true)
        }
    }

    /** Request notifications permission */
    private fun requestNotificationPermission(activity: Activity) {
        // Check notifications permission
        if (!hasNotificationPermission()) {
            // Below Android 13 there is no runtime notification permission, so nothing is
            // requested or recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Log.d(TAG, "Requesting notifications - notifications permission not granted")
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    2355
                )
                keyValueStorage.putBoolean("ask_user_notification", true)
            }
        }
    }

    /**
     * Either fine or coarse access counts as granted. When FeatureFlags.isDisabledFlag() is true,
     * the check passes without looking at permissions at all.
     */
    private fun hasLocationPermission(): Boolean = (
            FeatureFlags.isDisabledFlag()
                    || hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            )

    private fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return hasPermission(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            // On older versions the answer is whether notifications are enabled for the app in
            // system settings.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    companion object {
        private val TAG: String = PermissionManager::class.java.name
    }
}
