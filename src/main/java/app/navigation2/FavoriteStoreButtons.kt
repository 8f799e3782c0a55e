/*
 * Draws three full-width tappable rows for store actions: a plain text link, a text link with a
 * leading icon, and a filled button with a white icon and label. Each row builds the same modifier
 * chain of full width, rounded clip, ripple click and vertical padding. Each looks up its label by
 * resource key and passes taps to the caller's tapAction. None of the rows holds any state of its
 * own.
 */
package app.navigation2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerHorizontal
import app.di4.ResourceKey
import app.resources4.ResourceIdsA
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Merlot
import app.ui3.PasswordDialogLauncher
import compose.clickableWithRipple
import androidx.compose.ui.text.font.FontWeight

@Composable
fun HomeFindAnotherStoreView(
    tapAction: () -> Unit
) {
    // The label is translated again on every composition of this row, because the result is not
    // remembered.
    val text = PasswordDialogLauncher.stringSource.translate(ResourceKey.FIND_ANOTHER_STORE)

    // The clip comes before the click handler so the ripple stays inside the 4dp rounded corners.
    // The padding comes after it so the 16dp vertical padding is part of the touch area.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(4.dp)
            )
            .clickableWithRipple() {
                tapAction.invoke()
            }
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            color = Color.Merlot,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Bold)
        )
    }

}

@Composable
fun HomeModifyFavoriteStoreView(
    tapAction: () -> Unit
) {
    // This is the same chain as in HomeFindAnotherStoreView, and its order matters for the same
    // reasons of ripple shape and touch area.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(
            RoundedCornerShape(4.dp)
        )
        .clickableWithRipple() {
            tapAction.invoke()
        }
        .padding(vertical = 16.dp)

    val text = PasswordDialogLauncher.stringSource.translate(ResourceKey.MODIFY_FAVORITE_STORE)

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(
                id = ResourceIdsA.ic_modify_store
            ),
            null,
            modifier = Modifier.size(20.dp)
        )
        // A fixed 8dp gap separates the 20dp icon from the label.
        SpacerHorizontal(8.dp)
        Text(
            text,
            color = Color.Merlot,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Bold)
        )
    }

}

@Composable
fun HomeSetAsFavoriteStoreView(
    tapAction: () -> Unit
) {

    // signIn is just Color.Companion, used to reach Merlot and White.
    val signIn = Color.Companion

    // The background follows the clip, so the Merlot fill takes the rounded shape and the ripple
    // is drawn over that fill.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(
            RoundedCornerShape(4.dp)
        )
        .background(
            signIn.Merlot
        )
        .clickableWithRipple() {
            tapAction.invoke()
        }
        .padding(vertical = 16.dp)

    val text = PasswordDialogLauncher.stringSource.translate(ResourceKey.SET_AS_FAVORITE_STORE)

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint turns the icon white so it shows against the Merlot background and matches the
        // label colour below.
        Image(
            painterResource(
                id = ResourceIdsA.ic_set_favorite_store
            ),
            null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(
                signIn.White
            )
        )
        SpacerHorizontal(8.dp)
        Text(
            text,
            color = signIn.White,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Bold)
        )
    }
}
