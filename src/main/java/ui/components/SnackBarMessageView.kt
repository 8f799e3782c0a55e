/*
 * Draws a snackbar row with an icon and a message, styled by an error category. A nullable
 * category is first resolved to GENERIC. Four separate when blocks then pick background, icon,
 * icon tint and text colour, and a fifth decides whether a border is drawn. SUCCESS gets its own
 * neutral colours and no border. CART and GENERIC share every colour and the border, and differ
 * only in their icon.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model4.ErrorType.Category as ErrorType
import com.norvabex.android.R
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.Error500
import app.theme.Neutrals000
import app.theme.Neutrals800
import app.theme.regularFontWeight
import app.theme.SecondaryRed200

@Composable
fun SnackBarMessageView(
    message: String,
    type: ErrorType?,
    modifier: Modifier = Modifier,
) {
    // A null type falls back to GENERIC, so a message with no category still gets the bordered
    // error style and the generic icon.
    val snackBarType = type ?: ErrorType.GENERIC
    val backgroundColor = when (snackBarType) {
        ErrorType.SUCCESS -> Color.Neutrals000
        ErrorType.CART -> Color.SecondaryRed200
        ErrorType.GENERIC -> Color.SecondaryRed200
    }
    val iconResource = when (snackBarType) {
        ErrorType.SUCCESS -> R.drawable.ic_snackbar_success
        ErrorType.CART -> R.drawable.ic_snackbar_cart
        ErrorType.GENERIC -> R.drawable.ic_snackbar_generic
    }
    val iconColor = when (snackBarType) {
        ErrorType.SUCCESS -> Color.Neutrals800
        ErrorType.CART -> Color.Error500
        ErrorType.GENERIC -> Color.Error500
    }
    val textColor = when (snackBarType) {
        ErrorType.SUCCESS -> Color.Neutrals800
        ErrorType.CART -> Color.Neutrals000
        ErrorType.GENERIC -> Color.Neutrals000
    }

    // Modifier order matters here. The clip comes first, so the background is cut to the 8dp
    // rounded shape. Padding comes last, so background and border span the full row while only the
    // icon and text are inset by 16dp horizontally and 12dp vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .then(
                when (snackBarType) {
                    // SUCCESS adds an empty Modifier, which leaves the chain unchanged and draws
                    // no border.
                    ErrorType.SUCCESS -> Modifier
                    ErrorType.CART, ErrorType.GENERIC -> Modifier.border(
                        width = 1.dp,
                        color = Color.Error500,
                        shape = RoundedCornerShape(8.dp)
                    )
                }
            )
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, so the message
        // text alone carries the meaning.
        Icon(
            painter = painterResource(iconResource),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconColor
        )
        // Placed 10dp after the icon by spacedBy and centred vertically against it by the row's
        // alignment.
        Text(
            message,
            color = textColor,
            style = AppTheme.typography.style(TextSize.Large, FontWeight.regularFontWeight)
        )
    }
}
