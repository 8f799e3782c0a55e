/*
 * Holds one shared composable lambda that draws a quick link's icon as a 32 dp image centered in
 * the button box, using the link's content description for accessibility.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import home.QuickLinksViewModel

object QuickLinksSingletons {
    /**
     * Kept as one stored value, so every button receives the same lambda instance on every
     * recomposition.
     */
    val pilotButtonContent:  @Composable (BoxScope.(content: QuickLinksViewModel.QuickLinkContent) -> Unit) = { category ->
        Image(
            painter = rememberIconPainter(category.image.image),
            contentDescription = category.image.contentDescription,
            modifier = Modifier
                .align(Alignment.Center)
                .size(32.dp)
        )
    }
}
