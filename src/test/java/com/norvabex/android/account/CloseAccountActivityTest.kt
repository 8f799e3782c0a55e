package com.norvabex.android.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.account.SessionService
import app.di4.ResourceKey
import app.ui.binding2.ScreenContentBinding
import app.ui.binding2.ActivityProfileBinding
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.Loyalty
import backend.account
import backend.cart
import backend.config
import backend.loyalty
import com.dralanor.coffeeshop.view.UnderlinedTextView
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.checkout.CheckoutSteps
import com.norvabex.android.common.view.RoundedButtonView
import com.norvabex.android.main.MainActivity
import com.norvabex.android.moreinfo.MoreInfoActivity
import com.norvabex.android.view.AccessibleMaterialProgressBar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * From the More menu's personal information, the profile's "Close my account" opens the close-account screen,
 * whose confirm stays off until its "I understand" toggle is on; confirmed, the account is disabled on the server, the
 * customer is signed out and the confirmation shows its result, whose button starts the program over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CloseAccountActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()
        private val customer = accounts.add("client@example.com", "Secret123!")

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(Carts(accounts)); loyalty(Loyalty(accounts).apply { enrol(customer).points = 1250 }) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun row(view: View, key: ResourceKey): TextView? = when {
        view is TextView && view.text.toString() == StringResolver.resolve(key) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), key) }
        else -> null
    }

    /** The view of [button] that takes its taps, once the button is bound. */
    private fun tappable(button: View): View? = generateSequence(listOf(button)) { views ->
        views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
    }.flatten().firstOrNull { it.hasOnClickListeners() }

    @Test
    fun closesTheAccountFromTheMoreMenu() {
        // The profile's loading placeholders animate without end.
        ShadowChoreographer.setPaused(true)
        CheckoutSteps.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.moreInfo)
        val more = Robolectric.buildActivity(MoreInfoActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        idleUntil { row(more.get().window.decorView, ResourceKey.MORE_INFO_PERSONAL_INFORMATION) != null }
        row(more.get().window.decorView, ResourceKey.MORE_INFO_PERSONAL_INFORMATION)!!.performClick()
        val profileScreen = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(more.get()).nextStartedActivity).setup()
        val profile = profileScreen.get()
        val section = DataBindingUtil.findBinding<ActivityProfileBinding>(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.infoView
        idleUntil { CheckoutSteps.views(section.root, UnderlinedTextView::class.java).size == 1 }
        CheckoutSteps.views(section.root, UnderlinedTextView::class.java).single().performClick()

        // The close-account step: its confirm is off until "I understand" is on.
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(CloseAccountActivity::class.java.name, next.component!!.className)
        val closeScreen = Robolectric.buildActivity(CloseAccountActivity::class.java, next).setup()
        val close = closeScreen.get()
        val closing = DataBindingUtil.findBinding<ScreenContentBinding>(close.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Its two lists show, row by row, the advantages lost and the loyalty programme's; its toggle shows its animation.
        val lost = listOf(ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_1, ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_2, ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_3,
            ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_4).map(StringResolver::resolve)
        val loyaltyLost = listOf(ResourceKey.CLOSE_ACCOUNT_INSPIRE_ADVANTAGES_1, ResourceKey.CLOSE_ACCOUNT_INSPIRE_ADVANTAGES_2).map(StringResolver::resolve)
        idleUntil { CheckoutSteps.texts(closing.recyclerView) == lost && CheckoutSteps.texts(closing.secondRecyclerView) == loyaltyLost }
        // The loyalty advantages' title heads their list, in its section, not the general list.
        closing.rightLayout.run { assertTrue(indexOfChild(closing.subtitleView) in 0 until indexOfChild(closing.secondRecyclerView)) }
        // A member with points sees the programme's card above them, with its logo and title.
        val card = closing.toolbarContent!!
        idleUntil { card.root.isShown && StringResolver.resolve(ResourceKey.CLOSE_ACCOUNT_INSPIRE_TITLE) in CheckoutSteps.texts(card.root) }
        assertTrue(card.image.drawable != null)
        // Its text gives the member's points.
        assertTrue(CheckoutSteps.texts(card.root).toString(), CheckoutSteps.texts(card.root).any { "1250" in it.filter(Char::isDigit) })
        idleUntil { closing.animationView.composition != null }
        idleUntil { tappable(closing.actionButton) != null }
        val confirm = tappable(closing.actionButton)!!
        assertFalse(confirm.isEnabled)
        closing.button.performClick()
        idleUntil { confirm.isEnabled }
        assertTrue(customer.enabled)
        confirm.performClick()

        // The confirmation disables the account, signs the customer out and shows the result.
        val confirmationScreen = Robolectric.buildActivity(CloseAccountConfirmationActivity::class.java, shadowOf(close).nextStartedActivity).setup()
        val confirmation = confirmationScreen.get()
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        idleUntil { !customer.enabled && !session.isLoggedIn }
        assertFalse(customer.enabled)
        assertFalse(session.isLoggedIn)
        val page = confirmation.findViewById<View>(android.R.id.content)
        val result = listOf(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_TITLE, ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_MESSAGE,
            ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_BUTTON).map(StringResolver::resolve)
        idleUntil { CheckoutSteps.texts(page).containsAll(result) }
        val shown = CheckoutSteps.texts(page)
        assertTrue(shown.toString(), shown.containsAll(result))
        assertFalse(CheckoutSteps.views(page, AccessibleMaterialProgressBar::class.java).single().isShown)
        // Leaving the screen and coming back sends no second request: the outcome replays and starts the program over.
        confirmationScreen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(confirmation).nextStartedActivity.component!!.className)
        // Its button starts the program over from the main screen.
        tappable(CheckoutSteps.views(page, RoundedButtonView::class.java).single())!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(confirmation).nextStartedActivity.component!!.className)
        listOf(confirmationScreen, closeScreen, profileScreen, more, main).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
