package com.norvabex.android.shoppingcart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding2.CheckoutBinding5
import app.ui2.Account
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson
import com.norvabex.android.shippingaddress.EditShippingAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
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
import java.time.Duration

/**
 * Job 8: the logged-in customer's cart shows the lines the cart server holds; its order button goes on
 * through the checkout router, which asks a customer with no address for one first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShoppingCartActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }
        private val carts = Carts(accounts).apply { product("10327701", "Vin rouge", 19.95); add("10327701", 2) }

        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(carts) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun showsTheServersCart() {
        var loggedIn = false
        app.di4.AppScope.get2().get(Account::class.java).login("client@example.com", "Secret123!", CompositeCancellable())
            .subscribeOn { _, _ -> loggedIn = true }
        idle { loggedIn }
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).shoppingCart().build()).setup().get()
        val binding = DataBindingUtil.findBinding<CheckoutBinding5>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idle { (binding.footerList.adapter?.itemCount ?: 0) > 0 }
        assertEquals(carts.lines.size, binding.footerList.adapter!!.itemCount)
        val shown = ArrayList<View>()
        binding.footerList.getChildAt(0).findViewsWithText(shown, "Vin rouge", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        binding.priceSummary.actionButton.performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(EditShippingAddressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
