/*
 * Draws a tappable 56dp row that sums up several products: overlapping thumbnails, an optional
 * extra-count label, a right-aligned products label and a chevron. MultiProductsView observes its
 * view model as state, so the row recomposes when that model changes. It hands the image list to
 * MultiImagesView, which only positions the thumbnails.
 */
package app.fentaVik

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsViewModel
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals200
import app.theme.Red300
import app.theme.Shades600

@Composable
fun MultiImagesView(productImages: List<VMDImageViewModel>) {
    // The only use of this value is to derive the per-index start offset: 34 - 9 = 25dp, so the
    // first three images start at 0, 25 and 50dp. The width is never applied to the boxes
    // themselves.
    val imageWidth = 34.dp

    // Box draws its children in order, so each later thumbnail is painted on top of the one before
    // it.
    Box(
        modifier = Modifier.height(56.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each image overlaps the previous one, shifted by (imageWidth - 9.dp) per index
        productImages.forEachIndexed { index, model ->
            Box(
                modifier = Modifier
                    .padding(start = (imageWidth - 9.dp) * index)
                    .background(Color.White)
                    .border(width = 1.dp, color = Color.Neutrals200)
                    .shadow(2.dp, RoundedCornerShape(4.dp), ambientColor = Color.Neutrals200, spotColor = Color.Neutrals200)
                    .padding(6.dp),
            ) {
                VMDImage(model)
            }
        }
    }
}

@Composable
fun MultiProductsView(
    modifier: Modifier = Modifier,
    multiProductsViewModel: MultiProductsViewModel,
) {
    // Reading properties through this delegate during composition subscribes the row to changes in
    // the view model.
    val viewModel by multiProductsViewModel.observeAsState()

    // Clickable comes first in the chain, so the whole row area runs actionBlock when tapped.
    Row(
        modifier = modifier.clickable(onClick = viewModel.actionBlock)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MultiImagesView(viewModel.productImages)

        // This label is shown only when the model provides one. It is aligned to the row's bottom
        // edge rather than centred.
        viewModel.extraPhotosCountLabel?.let { label -> VMDText(
            modifier = Modifier.align(Alignment.Bottom).padding(start = 8.dp),
            viewModel = label,
            color = Color.Shades600,
            style = ThemeTokens.typography.bodyStyle(TextSize.Medium, FontWeight.Bold),
        ) }

        // weight(1f) gives this label all the width left after the images and the count label,
        // which pushes the chevron to the far end. End alignment keeps the text next to the
        // chevron.
        VMDText(
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
            viewModel = viewModel.productsLabel,
            color = Color.Red300,
            textAlign = TextAlign.End,
            style = ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Bold),
        )
        VMDImage(viewModel.chevronImage)
    }
}
