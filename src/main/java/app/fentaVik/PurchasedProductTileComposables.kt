/*
 * Exposes one composable lambda that draws an empty Spacer with a fixed 24dp by 24dp size.
 */
package app.fentaVik

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PurchasedProductTileComposables {
    val contentLambda: @Composable (() -> Unit) = @Composable {
        Spacer(modifier = Modifier.size(24.dp))
    }
}
