/*
 * Holds the composable lambdas for the rounded button: the text slot that draws a VMDTextContent's
 * text in the on-primary color with large medium-weight type, and a preview rendering.
 */
package ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

import preview.PreviewViewModelFactory

import app.theme.TextSize
import app.theme.ThemeTokens as Theme

/**
 * As vals of an object, each lambda is a single shared instance reused across every call.
 */
internal object RoundedButtonViewSingletons {
    /**
     * Text content of the rounded button.
     */
    val buttonContent: @Composable BoxScope.(VMDTextContent) -> Unit = { content ->
        Text(
            text = content.text,
            color = Theme.colors.getOnPrimary(),
            style = Theme.typography.style(TextSize.Large, FontWeight.Medium)
        )
    }

    /**
     * Builds a RoundedButtonView from the text button created by the given
     * PreviewViewModelFactory.
     */
    private val preview: @Composable (PreviewViewModelFactory) -> Unit = {
        RoundedButtonView(viewModel = it.createTextButton())
    }
}
