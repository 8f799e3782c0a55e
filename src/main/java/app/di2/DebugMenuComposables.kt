/*
 * Supplies composable slot lambdas for the debug menu's buttons: each public value wraps a private
 * extension function that draws a single Text, so callers pass the value as the content of a Box
 * or Row scoped slot. The pilot label centres itself in its Box, in XLarge normal-weight body text
 * and Neutrals000 colour. The four dialog labels draw "OK" or "Cancel" in the theme's primary
 * colour.
 */
package app.di2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals000

/**
 * Composable contents used by the debug menu
 */
internal object DebugMenuComposables {
    /**
     * The label of a pilot button
     *
     * @param buttonText The button text
     */
    @Composable
    private fun BoxScope.pilotButton(buttonText: String) {
        val modifier = Modifier.align(Alignment.Center)
        // The same value feeds both horizontal and vertical padding, so the label sits 12 dp from
        // each edge.
        val padding = 12

        Text(
            text = buttonText,
            modifier = modifier.padding(horizontal = padding.dp, vertical = padding.dp),
            color = Color.Neutrals000,
            style = ThemeTokens.textStyles.bodyStyle(TextSize.XLarge, FontWeight.Normal)
        )
    }

    /**
     * Exposes the private pilotButton as a typed slot value; the caller supplies the label string
     * as the lambda's argument.
     */
    val pilotButtonContent: @Composable BoxScope.(String) -> Unit = { buttonText ->
        pilotButton(buttonText)
    }

    /**
     * The ok button content
     */
    @Composable
    private fun RowScope.okButton() {
        Text(text = "OK", color = ThemeTokens.colors.getPrimary())
    }

    /**
     * Draws the same OK label as okDialogButtonContent; both read the primary colour at
     * composition time.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        okButton()
    }

    /**
     *  The Cancel button content
     */
    @Composable
    private fun RowScope.cancelButton() {
        Text(text = "Cancel", color = ThemeTokens.colors.getPrimary())
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        cancelButton()
    }

    /**
     * The Ok Button in the dialog
     */
    @Composable
    private fun RowScope.okDialogButton() {
        Text(text = "OK", color = ThemeTokens.colors.getPrimary())
    }

    val okDialogButtonContent: @Composable RowScope.() -> Unit = {
        okDialogButton()
    }

    /**
     * The cancel button content
     */
    @Composable
    private fun RowScope.cancelDialogButton() {
        Text(text = "Cancel", color = ThemeTokens.colors.getPrimary())
    }

    val cancelDialogButtonContent: @Composable RowScope.() -> Unit = {
        cancelDialogButton()
    }
}
