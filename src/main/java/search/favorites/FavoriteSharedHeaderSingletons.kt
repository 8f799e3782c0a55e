/*
 * Provides a shared composable lambda for a header slot. Inside a Box, it draws the image from an
 * IconModel centred at 24dp and tinted Bordeaux400.
 */
package search.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.theme.Bordeaux400
import app.compose.bridge.rememberIconPainter
import icons.IconModel

internal object FavoriteSharedHeaderSingletons {

    /**
     * Being a BoxScope extension lets the lambda call align(Alignment.Center). Any box that hosts
     * it centres the icon without extra setup. The tint replaces the image's own colours, and the
     * contentDescription is passed on from the model for accessibility.
     */
    val headerLambda:
        @Composable
        BoxScope.(buttonContent: IconModel) -> Unit = { buttonContent ->
            Image(
                painter = rememberIconPainter(buttonContent.image),
                contentDescription = buttonContent.contentDescription,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)  ,
                colorFilter = ColorFilter.tint(Color.Bordeaux400)
            )
        }
}
