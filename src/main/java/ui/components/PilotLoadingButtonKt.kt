/*
 * Draws a PilotButton whose content is either the button text or a spinner, driven by the enabled
 * and loading flows of an ActionButtonState. The enabled flag picks a target background color, and
 * animateColorAsState moves toward it. The text reports its laid-out size through
 * onGloballyPositioned into remembered width and height state. That state feeds defaultMinSize on
 * the wrapping Box, so the Box keeps the text's footprint when the spinner replaces it.
 */
package ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import app.compose.bridge.PilotButton
import app.theme.ButtonBackground

/**
 * Pilot button that shows a progress indicator while [pilotButton] is loading and animates
 * its background between the enabled and disabled colors.
 *
 * The largest measured size of the text is kept, so the button does not shrink while the
 * progress indicator is shown.
 */
@Composable
fun PilotLoadingButton(
    pilotButton: ActionButtonState<String>,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    textColor: Color = Color.White,
    enabledBackgroundColor: Color = Color.ButtonBackground,
    disabledBackgroundColor: Color = Color.ButtonBackground
        .copy(alpha = 0.35f),
    loadingIndicatorColor: Color = Color.White
) {
    // Until each flow emits, the button is drawn as enabled and not loading, so the first frame
    // shows the text.
    val isEnabled by pilotButton.isEnabled.collectAsState(initial = true)
    val isLoading by pilotButton.isLoading.collectAsState(initial = false)

    val endColor = when (isEnabled) {
        true -> enabledBackgroundColor
        false -> disabledBackgroundColor
    }
    // Each change of endColor is animated from the color currently shown rather than applied at
    // once.
    val currentColor by animateColorAsState(
        targetValue = endColor,
        label = "Button background Color animation"
    )

    val loadingIndicatorSize = 24.dp
    // The starting minimum is 24 + 24 = 48dp high and 24dp wide, room for the spinner before any
    // text has been measured.
    var heightDp by remember { mutableStateOf(loadingIndicatorSize + 24.dp) }
    var widthDp by remember { mutableStateOf(loadingIndicatorSize) }
    val density = LocalDensity.current

    // The background goes after the caller's modifiers, and content is the string PilotButton
    // hands to this lambda.
    PilotButton(pilotButton, modifier.then(Modifier.background(currentColor))) { content ->
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .defaultMinSize(widthDp, heightDp),
            contentAlignment = Alignment.Center
        ) {
            // Only one child is shown at a time, and the spinner has a fixed 24dp size regardless
            // of the remembered minimum.
            when (isLoading) {
                true -> CircularProgressIndicator(
                    modifier = Modifier.size(loadingIndicatorSize),
                    color = loadingIndicatorColor,
                    strokeWidth = 2.dp
                )

                false -> Text(
                    text = content,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .then(contentModifier)
                        .onGloballyPositioned { layoutCoordinates ->
                            // Keep the largest size seen so the loading state keeps the button size
                            heightDp = heightDp.coerceAtLeast(with(density) { layoutCoordinates.size.height.toDp() })
                            // Sizes only grow: at density 2, text laid out at 180 by 40 px is 90
                            // by 20dp, so the width rises from 24 to 90dp and the height stays
                            // 48dp. Shorter text later never reduces them.
                            widthDp = widthDp.coerceAtLeast(with(density) { layoutCoordinates.size.width.toDp() })
                        },
                    color = textColor,
                    style = textStyle
                )
            }
        }
    }
}
