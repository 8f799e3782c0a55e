package testing

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Shadows.shadowOf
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
        /** The app of the last test: a worker an earlier test left running may still log to it after that test. */
        private var last: FirebaseApp? = null

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseApp {
            val application = runCatching {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            }.getOrNull() ?: return last!!
            last = FirebaseApp.getApps(application).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
                ?: run { bindSessionService(application as Application); FirebaseApp.initializeApp(application)!! }
            return last!!
        }

        /**
         * firebase-sessions binds its SessionLifecycleService; Robolectric connects a bind with no
         * binder unless given one (the client's Messenger then fails on a Firebase thread), so the
         * bind gets the binder of the real service, created here. Only that bind (its intent, whose
         * action is the process id): Play services' binds would otherwise get it too.
         */
        private fun bindSessionService(application: Application) {
            // Made by hand: the first getInstance may come from a worker thread, where Robolectric's
            // service controller can't run (the service's onCreate needs no context).
            val service = SessionLifecycleService().apply { onCreate() }
            val intent = Intent(application, SessionLifecycleService::class.java)
                .setAction(Process.myPid().toString()).setPackage(application.packageName)
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                ComponentName(application, SessionLifecycleService::class.java), service.onBind(intent))
        }
    }
}
