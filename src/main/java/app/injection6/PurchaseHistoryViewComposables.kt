/*
 * Holds two composable lambdas. The first draws one label as a rounded, bordered row with its text
 * and, if present, its icon. The second renders a whole ContentGroup of these labels through
 * ContentGroupView with isEnabled set to false.
 */
package app.injection6

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.ContentGroupView
import app.content.ContentGroup
import tags.AvailabilityTag as LabelContent
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.tagBorder
import app.theme.tagText
import androidx.compose.ui.text.font.FontWeight

/**
 * Both members are stateless lambda values, so callers can pass them wherever a composable
 * function type is expected.
 */
object PurchaseHistoryViewComposables {
    // Rounded, bordered label with its text and an optional trailing icon.
    val purchaseHistoryViewLambda: @Composable (LabelContent) -> Unit = { content ->
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .border(1.dp, Color.tagBorder, RoundedCornerShape(24.dp))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text always comes first in the row; the 4.dp spacing separates it from the icon.
            Text(
                content.text,
                color = Color.tagText,
                style = ThemeTokens.typography.style(TextSize.Medium, FontWeight.Medium)
            )
            // A null icon adds nothing, so the row then holds only the text and its width shrinks
            // to fit.
            content.icon?.let { icon ->
                Image(
                    painter = painterResource(icon.resId),
                    contentDescription = icon.contentDescription
                )
            }
        }
    }

    /**
     * isEnabled is fixed to false, so this lambda never shows the group in an enabled state.
     */
    val previewLambda: @Composable (ContentGroup<LabelContent>) -> Unit = { content ->
        ContentGroupView(content, isEnabled = false)
    }
}
