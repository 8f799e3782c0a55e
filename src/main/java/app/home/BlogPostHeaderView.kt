/*
 * Draws a one-row header with an optional tinted icon, then message text, then a pill-shaped
 * button labelled through PilotButton's content slot. The single color parameter tints the icon,
 * colours both texts and draws the button border, so the whole header follows whatever colour the
 * caller passes.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import app.compose.bridge.PilotButton
import app.theme.TextSize
import app.theme.ThemeTokens
import buttons.ButtonModel
import tags.AvailabilityTag
import androidx.compose.ui.text.font.FontWeight

@Composable fun BlogPostHeaderView(
	modifier: Modifier = Modifier,
	content: AvailabilityTag,
	discoverButton: ButtonModel<String>,
	color: Color
) {
	// The message's weight(1F) gives it all the width left after the icon and button are measured,
	// so a long message wraps rather than pushing the button out of the row.
	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(6.dp),
		verticalAlignment = Alignment.CenterVertically
	) {

		// Icon
		content.icon?.let {
			// This is only composed when the tag has an icon; otherwise the row starts with the
			// message and spacedBy adds no gap for it.
			Image(
				painter = rememberIconPainter(it.image),
				contentDescription = it.contentDescription,
				modifier = Modifier.size(24.dp),
				colorFilter = ColorFilter.tint(color)
			)
		}

		// Message
		Text(
			text = content.text,
			color = color,
			modifier = Modifier.weight(1F),
			style =
				ThemeTokens.typography.headingStyle(TextSize.Large, FontWeight.Bold)
		)

		// Discover button
		PilotButton(
			pilotButton = discoverButton,
			modifier = Modifier
				.clip(RoundedCornerShape(120.dp))
				.border(1.5.dp, color, RoundedCornerShape(120.dp))
		) {
			// The label is the value PilotButton passes to this slot. This padding sets the
			// button's size, and the 120.dp corner radius on the clip and border makes the button
			// a pill.
			Text(
				text = it,
				color = color,
				modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
				style = ThemeTokens.typography.headingStyle(TextSize.Small, FontWeight.Medium)
			)
		}
	}
}
