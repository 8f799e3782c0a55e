/*
 * Robolectric tests drive the settings screen: its language spinner, the hidden debug password
 * dialog reached through the version line, and the language change with its confirmation dialogs.
 * Each test builds the screen from a Henson intent. Tests that open dialogs destroy the screen and
 * drain the main looper afterwards. Classic views are found by flattening the view tree with
 * views. The password dialog is Compose, so its field and buttons are reached through the
 * semantics tree of the first RootForTest under the dialog's window. The process is reset before
 * the class and after each test.
 */
package com.norvabex.android.moreinfo

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.di4.ResourceKey
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.RoundedButtonView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/**
 * Settings open from the More menu's intent with the current language chosen, change the
 * language, and open the debug menu only behind its password check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SettingsActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()
    }

    // Each test starts the program anew (its own scopes and Koin).
    @After
    fun stop() = AppProcess.fresh()

    @Test
    fun languagePickerShowsCurrentLanguage() {
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).settings().build()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.language_spinner)
        // French first, English second; the host's locale is English.
        assertEquals(2, spinner.count)
        // Position 1 is English, which matches the host locale; position 0 would mean French.
        assertEquals(1, spinner.selectedItemPosition)
    }

    @Test
    fun debugMenuAsksForItsPasswordAndRefusesAWrongOne() {
        // With the Choreographer paused, frames run only when the main looper's clock is advanced,
        // so the Compose dialog moves on only as the test idles.
        ShadowChoreographer.setPaused(true)
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).settings().build()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        val activity = controller.get()
        // single() fails if the layout holds no VersionTextView or more than one.
        val version = views(activity.window.decorView).filterIsInstance<VersionTextView>().single()
        // The version line opens the password check after twelve taps.
        repeat(12) { version.performClick() }
        var dialog: DialogFragment? = null
        // The wait lasts until the fragment's Dialog exists, since the window read next belongs to
        // it. The assignment inside the lambda keeps the last fragment seen.
        idleUntil { dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull(); dialog?.dialog != null }
        val root = dialog!!.dialog!!.window!!.decorView
        // Compose texts appear only after a frame is composed, so the title is awaited before all
        // three labels are checked.
        idleUntil { "Password" in root.composeTexts() }
        assertTrue(root.composeTexts().containsAll(listOf("Password", "Cancel", "OK")))

        // A lambda, not a value: the tree is read again on each call, so the read after typing
        // sees the recomposed nodes.
        val nodes = { composeRoot(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // The first node carrying a SetText action is the password field. Merging folds child
        // semantics into their parents.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("not the password"))
        // Half a second of idling lets the typed text recompose before OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Requiring both the text OK and an OnClick action picks the button node rather than a
        // plain text node that also reads OK.
        nodes().first { it.texts() == listOf("OK") && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        idleUntil { "Invalid password." in root.composeTexts() }
        assertTrue(root.composeTexts().toString(), "Invalid password." in root.composeTexts())
        // A wrong password starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Closed and drained, so that no frame or task of it is left for the next test.
        controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun choosingFrenchSwitchesTheTextsAndAsksTheCallerToReload() {
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).settings().build()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        val activity = controller.get()
        // The picker listens once the user has touched the screen.
        activity.onUserInteraction()
        // The row is captured before the change, so the later check shows that this same view was
        // relabelled.
        val dataCollection = views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Data collection" }
        // Position 0 is French.
        activity.findViewById<Spinner>(R.id.language_spinner).setSelection(0)
        // The language is not switched at once; a confirmation dialog comes first.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(views(dialog.window!!.decorView).any { it is TextView && it.text.toString() == "Change language" })
        // single() requires exactly one rounded button in the dialog. Its click listener sits on a
        // child view, which is the one clicked below.
        val proceed = views(dialog.window!!.decorView).filterIsInstance<RoundedButtonView>().single()
        assertEquals("Continue", views(proceed).filterIsInstance<TextView>().first().text.toString())
        views(proceed).first { it.hasOnClickListeners() }.performClick()
        idleUntil { activity.isFinishing }
        // The screen shows the new language while it closes, its data collection row too.
        assertEquals("Collecte de données", dataCollection.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // RESULT_OK with result_force_refresh set to true is the signal for the caller to reload.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("result_force_refresh", false))
        // The shared StringResolver now returns French, so the change outlasts the closed screen.
        assertEquals("Paramètres", StringResolver.resolve(ResourceKey.SETTINGS))
        controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Reopened in French, English asks the consent, worded in English.
        val again = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        again.get().onUserInteraction()
        again.get().findViewById<Spinner>(R.id.language_spinner).setSelection(1)
        // Waiting for a dialog other than the first one makes sure the texts read are those of the
        // new consent dialog.
        idleUntil { ShadowDialog.getLatestDialog() != dialog }
        val consent = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(consent.toString(), consent.containsAll(listOf("Change language",
            "By choosing English, you agree to receive our communications and services in English instead of French.")))
        // No dialog text is a {missing placeholder, so the consent strings resolved in English.
        assertTrue(consent.none { it.startsWith("{missing") })
        // Closed and drained, so that no frame or task of it is left for the next test.
        again.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The node's text values, or an empty list when it carries no Text property.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Flattens the tree: the view first, then its descendants depth first in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Depth-first search for the Compose host whose semanticsOwner exposes the dialog's nodes;
     * returns null when the tree holds none.
     */
    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
