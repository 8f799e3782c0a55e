package testing

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Test host only: keeps the events the app logs to Firebase Analytics, in order, for a test to read. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        synchronized(logged) { logged += name to (params ?: Bundle()) }
    }

    companion object {
        val logged = mutableListOf<Pair<String, Bundle>>()
    }
}
