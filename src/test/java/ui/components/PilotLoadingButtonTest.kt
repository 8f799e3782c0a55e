/*
 * Renders PilotLoadingButton alone in a bare ComponentActivity under native graphics, so its text
 * is measured as on a device. It then reads the Compose semantics tree and compares the width of
 * the text node with that of the node that carries a role.
 */
package ui.components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import flow.extensions.stateFlowOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The loading button keeps the size of its text, on a screen of any density. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PilotLoadingButtonTest {
    /**
     * Walks the view tree depth first. Each Compose root gives its unmerged nodes, so the button's
     * text stays a node of its own instead of folding into the button.
     */
    private fun View.nodes(): List<SemanticsNode> = when (this) {
        is RootForTest -> semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
        else -> emptyList()
    }

    // Text is measured as a device measures it, wider than the button's least width.
    @Test @Config(qualifiers = "xxhdpi")
    fun theButtonIsAsWideAsItsTextOnADenseScreen() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { PilotLoadingButton(ActionButtonState(content = "Create a new list".stateFlowOf(), action = {})) }
        // Advances the main looper a second of virtual time so composition and layout finish
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val nodes = screen.get().window.decorView.nodes()
        // single fails the test unless exactly one node has text, and below exactly one has a
        // role.
        val text = nodes.single { SemanticsProperties.Text in it.config }
        val button = nodes.single { SemanticsProperties.Role in it.config }
        // Both widths are in pixels at the xxhdpi density the qualifier sets.
        assertEquals(text.size.width, button.size.width)
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
