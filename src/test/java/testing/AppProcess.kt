package testing

import android.os.Looper
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import recaptcha.RecaptchaActionType
import recaptcha.RecaptchaSdkWrapper

/**
 * Test host only: a device starts the program in a new process, with the itch scopes and Koin not
 * yet built. Robolectric runs every test class of a run in one sandbox, so a screen test calls
 * [fresh] in @BeforeClass: the next Application then builds both scopes again, from the settings
 * (the server stand-in's host) of its own test.
 */
object AppProcess {
    @JvmStatic
    fun fresh() {
        // A screen that an earlier test left open (one that failed before closing it) keeps its
        // composition: its endless loading animations would run in this test's frames, without end
        // while the Choreographer is not paused. Its recomposer stops, as the process's end would
        // stop it, and the stop runs out now: the queue it is posted to is dropped before the test.
        val leftOpen = Recomposer.runningRecomposers.value
        if (leftOpen.isNotEmpty()) {
            leftOpen.forEach { (it.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(it) as Recomposer).cancel() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        AndroidKeyStoreProvider.install()
        stopKoin()
        reset(app.di4.AppScope::class.java, "initializing")
        reset(app.resources4.AppScope::class.java, "creationStarted")
        // The first activity started brings the new process to the foreground, which resolves the eager services and
        // starts the start-up notices, once per process: the detector watched the first test's Application alone.
        com.dralanor.coffeeshop.lifecycle.ForegroundDetector::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.di5.AppBindings::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
        // Compose's frame dispatcher of the main thread outlives the test that made it; a frame it
        // had asked for when that test ended is dropped with the test's queue and never comes.
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
            AndroidUiDispatcher::class.java.getDeclaredField("scheduledFrameDispatch").apply { isAccessible = true }.set(dispatcher, false)
        }
        // The loyalty card's retry delay is shared by all its presenters and doubles with each retry.
        account.DalleLiaLinkPresenter::class.java.run {
            getDeclaredField("retryDelayMs").apply { isAccessible = true }
                .set(null, getDeclaredField("RETRY_DELAY_MS").apply { isAccessible = true }.get(null))
        }
        // Firebase Analytics keeps its first instance, made with an earlier test's Application.
        com.google.firebase.analytics.FirebaseAnalytics::class.java.declaredFields
            .first { it.type == com.google.firebase.analytics.FirebaseAnalytics::class.java }
            .apply { isAccessible = true }.set(null, null)
        forgetServices()
    }

    /**
     * The program submits its reCAPTCHA site key in the background from its start, and a login asked before that is
     * refused ("No ReCAPTCHA token."): a customer reaches the login form later, and a test logging in waits as long.
     */
    @JvmStatic
    fun loginReady() {
        val recaptcha = GlobalContext.get().get<RecaptchaSdkWrapper>()
        idleUntil { runBlocking { recaptcha.generateToken(RecaptchaActionType.Login) } != null }
    }

    /** ServiceLocator keeps what it resolved from Koin for the process's life: each lazy resolves again, from the next Koin. */
    private fun forgetServices() {
        val locator = app.startup.ServiceLocator::class.java
        val unresolved = lazy { }.let { fresh -> fresh.javaClass.getDeclaredField("_value").apply { isAccessible = true }.get(fresh) }
        locator.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
            val service = field.apply { isAccessible = true }.get(null)
            val provide = locator.getDeclaredMethod("provide" + field.name.removeSuffix("\$delegate").replaceFirstChar { it.uppercase() })
                .apply { isAccessible = true }
            service.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(service, { provide.invoke(app.startup.ServiceLocator) })
            service.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(service, unresolved)
        }
    }

    private fun reset(scope: Class<*>, flag: String) {
        scope.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (scope.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }
}
