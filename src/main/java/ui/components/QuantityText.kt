package ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * A stepper's quantity, centred, so it stays between the stepper's buttons whatever its width.
 */
@Composable
fun QuantityText(quantity: Int, modifier: Modifier = Modifier, style: TextStyle) {
    Text(
        text = quantity.toString(),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = style,
    )
}
