/*
 * Applies consent choices to Firebase: ad personalization is stored as an Analytics user property,
 * and messaging consent switches FCM auto-init. Turning messaging off also deletes the current FCM
 * token in the background, and the completion listener only logs the outcome.
 */
package app.core2

import android.util.Log
import app.account.AnalyticsConsentSettings
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kiosk.TagHolder

class AnalyticsConsent(context: android.content.Context)
    : AnalyticsConsentSettings {

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun setAdPersonalization(isEnabled: Boolean) {
        // The flag is stored as the text "true" or "false", since user properties take string
        // values.
        analytics.setUserProperty("allow_personalized_ads", isEnabled.toString())
    }

    override fun setMessagingEnabled(isEnabled: Boolean) {
        val firebaseMessaging = FirebaseMessaging.getInstance();
        val enable = isEnabled
        // Acts only when the requested state differs from isAutoInitEnabled() and the current tag is not "KIOSK".
        // Otherwise nothing changes.
        if (enable != firebaseMessaging.isAutoInitEnabled() && TagHolder.currentTag != "KIOSK") {
            if (enable) {
                Log.i(TAG, "Firebase Messaging is enabled")
                firebaseMessaging.setAutoInitEnabled(true)
            } else {
                Log.i(TAG, "Firebase Messaging is disabled")
                firebaseMessaging.setAutoInitEnabled(false)

                // Deletion follows disabling auto-init. The call returns at once, and nothing
                // waits for the task.
                deleteFcmToken()
            }
        }
    }

    private fun deleteFcmToken() {
        // Delete token
        val tokenTask = FirebaseMessaging.getInstance().deleteToken()
        tokenTask.addOnCompleteListener(::logDeleteResult)
    }

    companion object {
        private val TAG = AnalyticsConsent::class.java.name

        /**
         * A failed task whose exception is null produces no log at all.
         */
        private fun logDeleteResult(task: Task<*>) {
            if (task.isSuccessful) {
                Log.i(TAG, "FCM token deleted successfully")
            } else {
                val exception = task.exception
                if (exception != null) {
                    Log.w(TAG, "Error deleting FCM token", exception)
                }
            }
        }
    }
}
