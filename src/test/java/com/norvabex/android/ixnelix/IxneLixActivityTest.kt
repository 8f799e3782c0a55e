package com.norvabex.android.ixnelix

import android.os.Looper
import app.account.SessionService
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** Job 24: the purchase profile lists the member's purchase categories as the server computed them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class IxneLixActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            val loyalty = Loyalty(accounts)
            loyalty.enrol(accounts.add("client@example.com", "Secret123!")).statistics += listOf(
                Loyalty.Statistic("ACHAT_CTG", "06", "Vin rouge", "60"),
                Loyalty.Statistic("ACHAT_CTG", "05", "Spiritueux", "40"),
                Loyalty.Statistic("PRIX_MOYEN", "06", "Vin rouge", "18.50", "$"))
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @Test
    fun listsThePurchaseCategories() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        val intent = Henson.with(RuntimeEnvironment.getApplication()).ixneLix().build()
        val screen = Robolectric.buildActivity(IxneLixActivity::class.java, intent).setup()
        val activity = screen.get()
        val profile = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BaseIxneLixFragment>().first()
        val categories = profile.binding.includedItem.headerInclude.productNameSection.recyclerView
        idleUntil { (categories.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, categories.adapter!!.itemCount)
        // Closed, so that its running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
