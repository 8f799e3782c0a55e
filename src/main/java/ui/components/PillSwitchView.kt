/*
 * Draws a rounded, tappable pill for one availability option, driven entirely by that option's
 * selection flow. The collected value is the single source for the border colour, text colour,
 * font weight and the toggleable's current value. Tapping hands the inverted value to the option's
 * action rather than changing anything locally.
 */
package ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.accent
import app.theme.outline
import app.theme.Regular
import widgets.Option
import tags.AvailabilityTag

/**
 * The pill's look follows switch.isSelected. A tap only forwards the new value through
 * its action, so the border, colour and weight change only after the flow emits it.
 */
@Composable
fun PillSwitchView(
    switch: Option<AvailabilityTag>,
    enabled: Boolean = true,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // pill keeps its last value while in the background.
    val checked by switch.isSelected.collectAsStateWithLifecycle()

    val borderColor = when (checked) {
        true -> Color.accent
        false -> Color.outline
    }
    val textColor = when (checked) {
        true -> Color.accent
        false -> Color.Black
    }
    // Both states use the Large body size and differ only in weight.
    val textStyle = when (checked) {
        true -> ThemeTokens.typography.body(TextSize.Large, FontWeight.Bold)
        false -> ThemeTokens.typography.body(TextSize.Large, FontWeight.Regular)
    }

    // Clip comes before border and toggleable so the ripple stays inside the 8dp rounded shape;
    // padding comes last, so the 16dp is inside the bordered, tappable area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                onValueChange = { switch.action(it) },
            )
            .padding(16.dp),
    ) {
        Text(
            text = switch.label.text,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            maxLines = 1,
            style = textStyle,
        )
    }
}
