package testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The texts and content descriptions that the Compose content under this view shows, in order. */
fun View.composeTexts(): List<String> = when {
    this is RootForTest -> semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeTexts() }
    else -> emptyList()
}

/** The height on screen of each text that the Compose content under this view shows (0 for one squeezed out). */
fun View.composeTextHeights(): Map<String, Int> = when {
    this is RootForTest -> semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node.size.height }
    }.toMap()
    this is ViewGroup -> (0 until childCount).fold(emptyMap()) { all, it -> all + getChildAt(it).composeTextHeights() }
    else -> emptyMap()
}
