package home

import app.cards.blankFor
import buttons.ButtonModel
import app.ui.Caption
import flow.extensions.stateFlowOf

// Blank items shown while the blog posts are loading.
internal val placeholderItems: List<ButtonModel<BlogPost>>
    get() = createPlaceholderItems()

/**
 * This builds four new blank posts on every read of placeholderItems. Their clicks do nothing.
 */
private fun createPlaceholderItems(): List<ButtonModel<BlogPost>> {
    return List(size = 4) { index ->
        ButtonModel(
            content = stateFlowOf(
                value = BlogPost(
                    isBlank = true,
                    picture = Caption(imageUrl = null, color = null),
                    category = "Tendances".blankFor(),
                    title = "Tendances du printemps".blankFor(),
                    formattedTime = " ".repeat(150)
                )
            ),
            action = { }
        )
    }
}
