/*
 * Draws a horizontal divider 1dp thick in the Shades200 color, adding fillMaxWidth after any
 * modifier the caller passes.
 */
package compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Shades200

@Composable
fun StandardDivider(
    modifier: Modifier = Modifier,
) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = Color.Shades200,
    )
}
