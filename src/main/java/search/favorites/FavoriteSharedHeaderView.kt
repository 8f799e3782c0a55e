/*
 * Draws a header for a ListItem.SharedHeader: a title and subtitle, then a rounded notice row
 * holding an icon, the notice text and optional buttons. The expanded flag and both button models
 * are read from observable streams on the content with collectAsState, so each new value
 * recomposes this view. The expanded flag decides how many lines the notice text may use, and each
 * button is drawn only while its model is non-null. The notice row animates its size as the text
 * grows or shrinks.
 */
package search.favorites

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.ui.modifiers.shimmer
import app.compose.utils.SpacerVertical
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Bordeaux400
import app.theme.iconTint
import app.theme.Neutrals000
import app.theme.Neutrals100
import app.theme.Neutrals200
import app.theme.Neutrals900
import app.theme.Shades700
import app.theme.regularFontWeight
import favorite.detail.ListItem

/**
 * The shimmer modifier on every text is driven by content.isLoading, so one flag switches the
 * whole header between its loading and loaded looks.
 */
@Composable
fun SharedHeaderView(
    content: ListItem.SharedHeader,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size or padding applies outside this view's own
    // 16dp padding and white fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Neutrals000)
            .padding(16.dp)
    ) {
        Text(
            text = content.title,
            modifier = Modifier.shimmer(content.isLoading),
            style = ThemeTokens.typography.headingStyle(TextSize.Large, FontWeight.Bold),
            color = Color.Shades700,
        )

        SpacerVertical(8.dp)

        Text(
            text = content.subtitle,
            modifier = Modifier.shimmer(content.isLoading),
            color = Color.Shades700,
            style = ThemeTokens.typography.headingStyle(
                TextSize.Small,
                FontWeight.regularFontWeight
            )
        )

        SpacerVertical(12.dp)

        // Reading the flag here, above the row, lets the notice text's maxLines react to it on
        // each recomposition.
        val isExpanded by content.noticeIsExpanded.collectAsState()
        // Modifier order matters: clipping before the background rounds the fill, the border is
        // drawn before the padding so the 12dp inset sits inside it, and animateContentSize comes
        // last so it animates the padded size whenever maxLines changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Neutrals100)
                .border(1.dp, Color.Neutrals200, RoundedCornerShape(8.dp))
                .padding(12.dp)
                .animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The icon is centred vertically, so it stays in the middle of the row as the text
            // grows to several lines.
            Image(
                painter = rememberIconPainter(content.noticeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color.iconTint),
            )

            // weight(1f) gives the text the width left after the 24dp icon, the 12dp gaps and any
            // button, so long text is cut with an ellipsis instead of pushing the buttons out of
            // the row.
            Text(
                text = content.noticeText,
                modifier = Modifier
                    .shimmer(content.isLoading)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                color = Color.Neutrals900,
                style = ThemeTokens.typography.bodyStyle(
                    TextSize.Large,
                    FontWeight.regularFontWeight
                ),
                overflow = TextOverflow.Ellipsis,
                // A collapsed notice shows a single line
                maxLines = if (isExpanded) Int.MAX_VALUE else 1,
            )

            val showMoreButtonModel by content.noticeShowMoreButton.collectAsState()
            // Binding the delegated value to a local lets the else branch use it as non-null,
            // because a delegated property cannot be smart cast.
            when (val model = showMoreButtonModel) {
                null -> {}
                else -> {
                    // The trailing lambda receives the button's text and draws it as underlined
                    // text, shimmering while the content loads.
                    PilotButton(
                        pilotButton = model,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clip(RoundedCornerShape(8.dp)),
                    ) { text ->
                        Text(
                            modifier = Modifier
                                .shimmer(content.isLoading)
                                .padding(horizontal = 2.dp, vertical = 8.dp),
                            text = text,
                            style = ThemeTokens.typography.headingStyle(
                                TextSize.Small,
                                FontWeight.Medium
                            ),
                            color = Color.Bordeaux400,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                }
            }

            val showLessButtonModel by content.noticeShowLessButton.collectAsState()
            when (val model = showLessButtonModel) {
                null -> {}
                else -> {
                    // The offset moves the 48dp circle right and up by the row's 12dp padding,
                    // toward its top-right corner. An offset does not change measurement, so the
                    // text keeps its weighted width.
                    PilotButton(
                        pilotButton = model,
                        modifier = Modifier
                            .offset(x = 12.dp, y = (-12).dp)
                            .size(48.dp)
                            .align(Alignment.Top)
                            .clip(CircleShape),
                    ) { icon ->
                        Image(
                            painter = rememberIconPainter(icon.image),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
