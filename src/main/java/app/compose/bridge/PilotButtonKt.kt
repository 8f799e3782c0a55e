/*
 * Draws a ButtonModel as a clickable Box. It reads enabled, accessibility status and content from
 * the model's state flows, so the Box recomposes when any of them emits.
 */
package app.compose.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.accessibility.applyAccessibilityInfo
import buttons.ButtonModel

@Composable
fun <C> PilotButton(
    pilotButton: ButtonModel<C>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(C) -> Unit
) {
    val enabled by pilotButton.isEnabled.collectAsState()
    val status by pilotButton.accessibilityInfo.collectAsState()

    // Taps call the model's action only while enabled is true. The semantics mark the Box as a
    // Button, then the collected status is applied.
    Box(
        modifier = modifier
                .clickable(enabled = enabled) { pilotButton.action() }
                .semantics { role = Role.Button }
                .applyAccessibilityInfo(status)
    ) {
        val currentContent by pilotButton.content.collectAsState()
        // The latest content value is handed to the caller's lambda, which draws it inside the
        // Box's scope.
        content(currentContent)
    }

}
