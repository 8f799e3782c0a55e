/*
 * Draws one selectable option as a row with an optional icon, its label and a round check
 * indicator at the end, all driven by the option's isSelected flow. Tapping the row, when allowed,
 * passes the requested value to the option's action; the displayed state changes only when
 * isSelected emits again. A selection change bolds the label and animates the indicator's border
 * and fill colors.
 */
package ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.compose.bridge.rememberIconPainter as imagePainter

import tags.AvailabilityTag

import app.ui.extensions.applyIf as conditional

import com.norvabex.android.R

import app.compose.utils.SpacerHorizontal as HorizontalSpace

import app.theme.TextSize
import app.theme.ThemeTokens as Theme
import app.theme.outline
import app.theme.Regular
import app.theme.selected

import widgets.Option

@Composable
fun StandardCheckboxSwitch(
    switch: Option<AvailabilityTag>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isToggleable: Boolean = true
) {
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // started; isOn drives the toggle value, the font weight and both animated colors.
    val isOn by switch.isSelected.collectAsStateWithLifecycle()
    // Remembered so the same interaction source survives recomposition and press feedback keeps
    // its state.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current

    // The caller's modifier is chained after toggleable, so any padding it adds lies inside the
    // tappable area and its indication.
    Row(
        modifier = Modifier
            // The whole row only reacts to taps when it is toggleable
            .conditional(isToggleable) {
                // The toggle never flips isOn itself: onValueChange hands the requested value (the
                // opposite of isOn) to switch.action, and the row redraws once isSelected emits.
                // With enabled false taps are ignored and the row is reported as disabled;
                // Role.Checkbox lets accessibility services announce it as a checkbox.
                toggleable(
                    value = isOn,
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Checkbox,
                    onValueChange = { switch.action(it) }
                )
            }
            .then(modifier)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its 8dp gap appear only when the label has an icon; the image fills a 24dp
        // height with width following its aspect ratio, and has no content description, so screen
        // readers rely on the label text.
        switch.label.icon?.let { icon ->
            Image(
                painter = imagePainter(icon.image),
                contentDescription = null,
                modifier = Modifier.height(24.dp),
                contentScale = ContentScale.FillHeight
            )
            HorizontalSpace(8.dp)
        }

        // Selected options show a bold label, unselected ones the app's regular weight.
        val fontWeight = when (isOn) {
            true -> FontWeight.Bold
            false -> FontWeight.Regular
        }
        // weight(1f) gives the label all width left after the icon and indicator, pushing the
        // indicator to the row's end.
        Text(
            text = switch.label.text,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f),
            style = Theme.typography.style(TextSize.Large, fontWeight)
        )

        // Each color animates from its current value whenever isOn changes, so the indicator fades
        // between outlined and filled.
        val borderColor by animateColorAsState(
            when (isOn) {
                true -> Color.selected
                false -> Color.outline
            }
        )
        // Transparent when off, so only the outline shows.
        val backgroundColor by animateColorAsState(
            when (isOn) {
                true -> Color.selected
                false -> Color.Transparent
            }
        )

        HorizontalSpace(16.dp)
        // requiredSize keeps the indicator at 24dp even under smaller constraints; clipping before
        // the background keeps the fill circular inside the border.
        Box(
            modifier = Modifier
                .requiredSize(24.dp)
                .border(1.dp, borderColor, CircleShape)
                .clip(CircleShape)
                .background(backgroundColor)
        ) {
            // The check icon is drawn in both states; only the circle's fill and border change
            // with isOn.
            Image(
                painter = painterResource(R.drawable.icon_check),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
