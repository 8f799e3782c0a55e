package com.norvabex.android.account

import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.di4.ResourceKey
import app.account.SessionService
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.airbnb.lottie.LottieAnimationView
import com.norvabex.android.common.view.RoundedButtonView
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * The profile form shows the member's e-mail and postal code from the loyalty client
 * profile, and a changed name is saved with the birth date that profile holds (its row is hidden);
 * the card section's lost-card link opens the lost-card notice; Back after a change asks first;
 * the profile closes by itself after its saved message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ProfileActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            // The customer signed up with a birth date (1980-04-12) and a postal code (H2X1Y4).
            val loyalty = Loyalty(accounts).apply { enrol(accounts.add("client@example.com", "Secret123!")) }
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun showsTheMembersProfileAndSavesAChange() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, Henson.with(RuntimeEnvironment.getApplication()).profile().build()).setup()
        val activity = screen.get()
        assertFalse(activity.supportActionBar?.title.isNullOrBlank())
        val root = activity.window.decorView
        fun shown() = views(root, EditText::class.java).filter { it.isShown }.map { it.text.toString() }
        idleUntil { shown().contains("Jeanne") }
        assertTrue(shown().containsAll(listOf("client@example.com", "H2X 1Y4")))
        // The member's e-mail communication choice shows its tick box.
        idleUntil { views(root, LottieAnimationView::class.java).single().let { it.isShown && it.composition != null } }

        // The member's card section offers the lost-card link; its notice tells what to do.
        val lost = StringResolver.resolve(ResourceKey.MORE_INFO_CARD_LOST_LINK)
        idleUntil { views(root, TextView::class.java).any { it.isShown && it.text.toString() == lost } }
        views(root, TextView::class.java).first { it.isShown && it.text.toString() == lost }.performClick()
        val notice = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(views(notice, TextView::class.java).any { it.text.toString() == StringResolver.resolve(ResourceKey.MORE_INFO_CARD_LOST_MESSAGE) })
        ShadowDialog.getLatestDialog().dismiss()
        // The member changes a name.
        activity.onUserInteraction()
        views(root, EditText::class.java).first { it.text.toString() == "Jeanne" }.setText("Jeanne-Marie")
        shadowOf(Looper.getMainLooper()).idle()
        // Back after changing a field asks first; No stays on the profile.
        activity.onBackPressedDispatcher.onBackPressed()
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(views(ask, TextView::class.java).any { it.isShown && it.text.toString() == StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_ARE_YOU_SURE_TITLE) })
        val no = views(ask, RoundedButtonView::class.java).first { button -> views(button, TextView::class.java).any { it.text.toString() == StringResolver.resolve(ResourceKey.COMMON_NO) } }
        (0 until no.childCount).map { no.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        assertFalse(activity.isFinishing)
        // The save button sends the form.
        val save = views(root, RoundedButtonView::class.java).single()
        assertTrue(save.isEnabled)
        // Its click listener sits on the button's own background view.
        (0 until save.childCount).map { save.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { accounts.customers.single().profile["firstname"]?.jsonPrimitive?.content == "Jeanne-Marie" }
        val saved = accounts.customers.single().profile
        assertEquals("Jeanne-Marie", saved["firstname"]?.jsonPrimitive?.content)
        assertEquals("1980-04-12", saved["dob"]?.jsonPrimitive?.content)
        // The button reads its saved message, and about 2 s later the profile closes by itself.
        idleUntil { views(save, TextView::class.java).any { it.text.toString() == StringResolver.resolve(ResourceKey.PROFILE_SAVE_SUCCESS) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
