package testing

import android.content.Context
import com.google.firebase.FirebaseApp
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test host only: on a device FirebaseInitProvider starts the default FirebaseApp before
 * Application.onCreate; Robolectric creates manifest providers after it, so the default app is
 * started here on first use, from the manifest's google-services values.
 */
@Implements(FirebaseApp::class)
class ShadowFirebaseApp {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseApp {
            val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            return FirebaseApp.getApps(application).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
                ?: FirebaseApp.initializeApp(application)!!
        }
    }
}
