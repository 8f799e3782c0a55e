/*
 * Provides one composable lambda that draws a button's content from a ViewModelContent state: a
 * spinner while empty, bold text by default, and an optional image beside the text on success. The
 * background colour depends only on whether the state is Success, and every state is drawn
 * centered in a box that fills the available space.
 */
package ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.ButtonBackground
import app.theme.Success

object VMDButtonLoadingSuccessSingletons {

    /**
     * The BoxScope receiver means it must be called inside a Box; the body then fills that Box
     * with its own.
     */
    val buttonLambda: @Composable BoxScope.(
        ViewModelContent
    ) -> Unit = { viewModel ->
        val isSuccess = viewModel is ViewModelContent.Success
        // Background fades to the success color once the image/text state is reached
        val backgroundColor by animateColorAsState(
            targetValue = if (isSuccess) Color.Success else Color.ButtonBackground,
            label = "Button background Color animation",
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // EmptyContent is matched by equality, so it is a single object, while Default and
            // Success are matched by type and carry text.
            when (viewModel) {
                ViewModelContent.EmptyContent -> {
                    // The empty state shows only a spinner, with no text, as the loading
                    // indicator.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                }
                is ViewModelContent.Default -> {
                    Text(
                        text = viewModel.text,
                        color = ThemeTokens.colors.getOnPrimary(),
                        style = ThemeTokens.typography.body(TextSize.Large, FontWeight.Bold),
                    )
                }
                is ViewModelContent.Success -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null image skips the icon, leaving only the text in the row.
                        viewModel.image?.run {
                            VMDImage(this)
                        }

                        // Same text colour and style as Default, so only the icon and background
                        // mark success.
                        Text(
                            text = viewModel.text,
                            color = ThemeTokens.colors.getOnPrimary(),
                            style = ThemeTokens.typography.body(TextSize.Large, FontWeight.Bold),
                        )
                    }
                }
            }
        }
    }
}
