/*
 * A full-width, 1 dp horizontal divider in Neutrals100 that accepts extra modifiers from the
 * caller.
 */
package app.ui.giftcard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Neutrals100

@Composable
fun ThemedDivider(modifier: Modifier = Modifier) {
    // fillMaxWidth comes first in the chain, so the caller's modifiers work inside its full-width
    // constraint.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().then(modifier),
        thickness = 1.dp,
        color = Color.Neutrals100
    )
}
