/*
 * Draws the empty-state card for an EmptyFentaVikViewModel. It observes the view model and stacks
 * its image, centered text and button from top to bottom inside a white Card with 16dp padding. A
 * SpacerFill sits between the text and the button.
 */
package app.fentaVik

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerFill
import app.theme.TextSize
import app.theme.ThemeTokens
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.fentaVik.EmptyFentaVikViewModel
import ui.components.RoundedButtonView

@Composable
fun renderEmptyFentaVik(emptyFentaVikViewModel: EmptyFentaVikViewModel) {
    // Each child reads state.value, so the image, text and button come from the view model's
    // currently observed state.
    val state = emptyFentaVikViewModel.observeAsState()
    Card(
        modifier = Modifier.padding(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        // align() is available here because Card content runs in a ColumnScope. The 66dp side
        // insets narrow the image, and the 60dp top inset spaces it from the card edge.
        VMDImage(
            viewModel = state.value.image,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = 66.dp, top = 60.dp, end = 66.dp)
        )
        // The padding is applied before align, so the text is centered within 38dp side insets.
        // TextAlign.Center also centers lines that wrap.
        VMDText(
            modifier = Modifier
                .padding(start = 38.dp, top = 40.dp, end = 38.dp)
                .align(Alignment.CenterHorizontally),
            viewModel = state.value.text,
            style = ThemeTokens.typography.headingStyle(TextSize.XXLarge, FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        SpacerFill()
        // The button gets its own 16dp padding, on top of the card's outer 16dp.
        RoundedButtonView(
            modifier = Modifier.padding(16.dp),
            viewModel = state.value.button
        )
    }
}
