/*
 * Checks that a cart notice whose limiteAffichage is 3 appears on the shopping cart again when the
 * app starts again. The companion starts one backend for the class with an account, a one-line
 * cart and two config parameters, a start-up notice with limit 0 and a cart notice with limit 3,
 * and stops it after all tests. The test logs in and acknowledges the cart notice through its
 * button in a first cart activity. It then builds a DailyPurgeScheduler from the app scope's
 * services and opens a second cart, which must show the notice.
 */
package com.norvabex.android.shoppingcart

import account.DailyPurgeScheduler
import android.view.View
import android.view.ViewGroup
import app.account.CartService
import app.account.ColorSelector
import app.account.PriceStore
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.MobileConfig
import backend.account
import backend.cart
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.checkout.CheckoutSteps
import com.norvabex.android.common.view.RoundedButtonView
import connectivity.ConnectionTypeProvider
import io.didomi.sdk.Didomi
import payment.PaymentSettingKind
import payment.PaymentSettings
import notices.CancellablePopup
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.KeyValueStorage
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** A cart notice with a display limit above one shows again on the cart after the next start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShoppingCartNoticeTest {
    /**
     * Built once per class: the accounts and cart exist at class load, so serve can hand them to
     * the backend before it starts.
     */
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }
        private val carts = Carts(accounts).apply {
            product("10327701", "Vin rouge", 19.95)
            // getValue throws if the product is missing, so the product call above must run first.
            lines += Carts.Line(1, products.getValue("10327701"), 1)
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val notices = MobileConfig().apply {
                // Both notices differ only in limiteAffichage; the 3 on the cart notice is what
                // lets it show a second time.
                parameter("NOTICE", fields = arrayOf("titreEn" to "Closed on Monday", "texteEn" to "Stores close for the holiday.", "limiteAffichage" to 0))
                parameter("CART_NOTICE", fields = arrayOf("titreEn" to "Delivery delays", "texteEn" to "Orders ship in a week.", "limiteAffichage" to 3))
            }
            // Every handler is added before start, so the server answers the app's first requests.
            backend = Backend().apply { config(notices); account(accounts); cart(carts); catalogue() }.start()
        }

        /**
         * stopKoin closes the global Koin context the application opened, so a later test class
         * can open its own.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    /**
     * Flattens the tree depth-first with the root first; a view that is not a ViewGroup yields
     * only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns null while no such popup is showing, so idleUntil can poll on it.
     */
    private fun shownCartNotice() = ShadowDialog.getShownDialogs().filterIsInstance<CancellablePopup>().firstOrNull { it.isShowing }

    @Test
    fun limitedCartNoticeShowsAgainAtTheNextStart() {
        // A returning customer: consent given and the language warning seen, so acknowledging a popup runs the start-up
        // notices' checks, which the server's notice (limit 0: never shown) goes through.
        CheckoutSteps.logIn()
        Didomi.getInstance().setUserAgreeToAll()
        val scope = app.di4.AppScope.get2()
        val storage = scope.get(KeyValueStorage::class.java)
        storage.putBoolean("onboarding_language_warning", true)
        // Waits until the cart notice has reached the payment settings, so the cart has a notice
        // to show when it opens.
        idleUntil { scope.get(PaymentSettings::class.java).getNotice(PaymentSettingKind.CART_NOTICE) != null }
        // The cart shows its notice; the customer acknowledges it.
        val first = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup()
        idleUntil { shownCartNotice() != null }
        // Takes the popup's first RoundedButtonView, then the first view inside it with a click
        // listener, and clicks that.
        views(views(shownCartNotice()!!.window!!.decorView).first { it is RoundedButtonView }).first { it.hasOnClickListeners() }.performClick()
        CheckoutSteps.settle(backend)
        // The first cart is fully destroyed before the scheduler is built, so the second activity
        // starts from nothing.
        first.pause().stop().destroy()

        // The next start's scheduler clears the flags of the notices shown in the last one.
        DailyPurgeScheduler(scope.get(ConnectionTypeProvider::class.java), scope.get(ColorSelector::class.java),
            scope.get(PriceStore::class.java), scope.get(CartService::class.java), storage)
        val second = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup()
        CheckoutSteps.settle(backend)
        // Passes only if a CancellablePopup is still showing after the second cart has settled.
        assertNotNull("the cart notice, shown once of 3, did not show again", shownCartNotice())
        second.pause().stop().destroy()
    }
}
