package consent2

import android.os.Looper
import app.model4.AccountResponse
import app.store.UserProfile
import app.ui2.Account
import backend.Accounts
import backend.Backend
import backend.account
import backend.config
import com.norvabex.android.SAQApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import java.time.Duration

/** Job 38: a member's e-mail consent, given with a profile update, reaches the client service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class EmailConsentTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    private fun <T> await(emitted: () -> T?): T? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            emitted()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun newsletterConsentIsSentToTheClientService() {
        val account = app.di4.AppScope.get2().get(Account::class.java)
        var loggedIn: Boolean? = null
        account.login("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, r -> loggedIn = r.isSuccessful }
        assertEquals(true, await { loggedIn })

        val profile = UserProfile(null, null).apply {
            setEmail("client@example.com"); setFirstName("Jeanne"); setLastName("Tremblay")
            setNewsletterSubscription(true, "client@example.com")
        }
        var saved: AccountResponse? = null
        account.updateAccount(profile, CompositeCancellable()).subscribeOn { _, r -> saved = r }
        assertEquals(true, await { saved }?.isEnabled)
        assertEquals("accepter", accounts.find("client@example.com")?.emailConsent)
    }
}
