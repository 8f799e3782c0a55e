/*
 * Supplies four blank blog post buttons flagged as loading. Their text fields are shaped by
 * blankFor samples and a 150-space body, and their clicks do nothing.
 */
package home

import app.cards.blankFor
import buttons.ButtonModel
import app.ui.Caption
import flow.extensions.stateFlowOf

// Blank items shown while the blog posts are loading.
internal val placeholderItems: List<ButtonModel<BlogPost>>
    get() = createPlaceholderItems()

/**
 * Each call builds new button instances, so repeated reads never share items.
 */
private fun createPlaceholderItems(): List<ButtonModel<BlogPost>> {
    return List(size = 4) { index ->
        ButtonModel(
            content = stateFlowOf(
                value = BlogPost(
                    isLoading = true,
                    imageContent = Caption(data = null, placeholder = null),
                    category = blankFor("Tendances"),
                    title = blankFor("Tendances du printemps"),
                    text = " ".repeat(150)
                )
            ),
            action = { }
        )
    }
}
