package testing

import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.context.stopKoin

/**
 * Test host only: a device starts the program in a new process, with the itch scopes and Koin not
 * yet built. Robolectric runs every test class of a run in one sandbox, so a screen test calls
 * [fresh] in @BeforeClass: the next Application then builds both scopes again, from the settings
 * (the server stand-in's host) of its own test.
 */
object AppProcess {
    @JvmStatic
    fun fresh() {
        AndroidKeyStoreProvider.install()
        stopKoin()
        reset(app.di4.AppScope::class.java, "initializing")
        reset(app.resources4.AppScope::class.java, "creationStarted")
    }

    private fun reset(scope: Class<*>, flag: String) {
        scope.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (scope.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }
}
