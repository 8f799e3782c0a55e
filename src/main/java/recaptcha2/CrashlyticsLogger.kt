/*
 * Forwards ErrorListener callbacks to Firebase Crashlytics: messages become log lines and
 * throwables are recorded as non-fatal exceptions.
 */
package recaptcha2

import app.callback2.ErrorListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : ErrorListener {

    override fun onMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun onError(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
