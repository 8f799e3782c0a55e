/*
 * A Robolectric test logs a member in through the session service, then opens the main screen on
 * the my-offers section. It checks that the member's offer, served by a local backend, appears
 * among the Compose texts. It then runs the offer's conditions action from the fragment's view
 * model and opens the resulting OfferConditionsActivity to read the conditions it carries. The
 * backend starts once for the class; afterwards it is stopped, and Koin and the paused
 * Choreographer are reset.
 */
package com.norvabex.android.myoffers

import android.os.Looper
import app.account.SessionService
import app.myoffers3.PromotionItem
import app.myoffers3.ShopContent
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.Offers
import backend.account
import backend.catalogue
import backend.config
import backend.loyalty
import backend.offers
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil
import java.time.Duration

/** The offers section lists a logged-in member's personal offers from the loyalty server; an offer's conditions open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class MyOffersFragmentTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            val member = accounts.add("client@example.com", "Secret123!")
            val loyalty = Loyalty(accounts).apply { enrol(member) }
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty); catalogue() }
            // The offer is added for this member before the backend starts, so the first offers
            // request already returns it.
            backend.offers(Offers(loyalty)).of(member) += Offers.Offer("PROMO-1", "Double points on Quebec wines", conditions = "One per member")
            backend.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun showsTheMembersOffers() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        // The login must finish before the main screen is built, so the section opens for a
        // logged-in member.
        idleUntil { session.isLoggedIn }
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        // Reporting a committed transaction for the section is how the test moves the main screen
        // to my offers. The section's page is then found using the enum name as its fragment tag.
        activity.createTracker().onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_MY_OFFERS.name) as CardTransitionFragment
        val fragment = page.topFragment as MyOffersFragment
        val offer = "Double points on Quebec wines"
        idleUntil { offer in activity.window.decorView.composeTexts() }
        assertTrue(activity.window.decorView.composeTexts().toString(), offer in activity.window.decorView.composeTexts())
        // The offer's conditions open on their own screen.
        val promotion = (fragment.viewModel.contentState.value as ShopContent.Content).exclusivelyForMeSectionViewModel!!.promotions.value
            .single() as PromotionItem.CategoryPromotion
        promotion.conditionsButton!!.action()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OfferConditionsActivity::class.java.name, next.component?.className)
        val conditions = Robolectric.buildActivity(OfferConditionsActivity::class.java, next).setup()
        // The conditions text has to reach the new screen through the intent and its view model.
        assertEquals("One per member", conditions.get().getScreenViewModel().modalities)
        conditions.pause().stop().destroy()
        // The section's fade-in ends (and hides the home section) before the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
