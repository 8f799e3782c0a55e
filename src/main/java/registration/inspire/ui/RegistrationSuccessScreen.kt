/*
 * Renders the registration success screen from a RegistrationSuccessViewModel. showScreen observes
 * the view model as Compose state inside the app theme, and screenBody reads the current value
 * while composing, so a new view model redraws the screen. The layout is a full-screen white
 * column with a toolbar, then a centered 600 dp column. That column holds the banner, the title,
 * the description, a row with the flip-phone instructions between two drop images, a spacer and a
 * close button.
 */
package registration.inspire.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerFill
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.appFontWeight
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModel
import ui.components.RoundedButtonView
import ui.components.ToolbarView
import modifiers.screenPadding

@Composable
fun showScreen(registrationSuccessViewModel: RegistrationSuccessViewModel) {
    // Observing here ties recomposition to view-model changes; the State itself is passed down, so
    // the value is read inside screenBody.
    val viewModelState = registrationSuccessViewModel.observeAsState()
    AppTheme {
        screenBody(viewModelState)
    }
}

private fun unwrapState(viewModelState: State<RegistrationSuccessViewModel>): RegistrationSuccessViewModel = viewModelState.value

@Composable
private fun screenBody(viewModelState: State<RegistrationSuccessViewModel>) {
    val viewModel = unwrapState(viewModelState)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .screenPadding()
    ) {
        ToolbarView(viewModel.toolbar)
        // Fixed 600 dp width, centered in the outer column, so the content does not stretch across
        // wide screens.
        Column(
            modifier = Modifier
                .width(600.dp)
                .align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillWidth scales the banner to the padded width; the hairline top padding leaves no
            // gap under the toolbar.
            VMDImage(
                viewModel.banner,
                modifier = Modifier
                    .padding(start = 16.dp, top = Dp.Hairline, end = 16.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            VMDText(
                viewModel.title,
                Modifier.padding(start = 32.dp, top = 52.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.headline(TextSize.XLarge, FontWeight.Bold)
            )
            VMDText(
                viewModel.description,
                Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.body(TextSize.Large, FontWeight.appFontWeight)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val dropSize = 56.dp
                // each drop is shifted outwards by half of its width
                val dropOffset = dropSize / 2
                // With 56 dp drops the offset is 28 dp, so half of each drop lies past the row's
                // edge.
                VMDImage(
                    viewModel.dropLeft,
                    modifier = Modifier
                        .offset(x = -dropOffset)
                        .width(dropSize),
                    contentScale = ContentScale.FillWidth
                )
                VMDImage(
                    viewModel.flipPhoneInstructions,
                    modifier = Modifier.padding(vertical = 40.dp).width(200.dp)
                )
                // Aligned to the row's bottom, while the left drop keeps the row's default top
                // alignment, so the two drops sit at different heights when the instructions image
                // is taller than they are.
                VMDImage(
                    viewModel.dropRight,
                    modifier = Modifier
                        .offset(x = dropOffset)
                        .width(dropSize)
                        .align(Alignment.Bottom),
                    contentScale = ContentScale.FillWidth
                )
            }

            SpacerFill()
            RoundedButtonView(
                Modifier.padding(16.dp),
                viewModel.closeButton
            )
        }
    }
}
