/*
 * Renders a dialog from an observed DialogViewModel, so any change to the model recomposes it. A
 * half-transparent black backdrop fills the screen and centers a white card holding an optional
 * title, the message, and one button per entry in the model's button list. A round badge for an
 * optional icon is placed after the card in the same top-centered Box, so it is drawn on top. The
 * card's top padding lets the badge overlap the card's upper edge.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.IconBackground
import app.theme.Regular
import app.theme.TextSize
import app.theme.ThemeTokens
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel

@Composable
fun DialogView(dialogViewModel: DialogViewModel) {
    // Reading dialogModel through this delegate below is what makes the dialog follow the model's
    // updates.
    val dialogModel by dialogViewModel.observeAsState()

    // Dimmed full-screen backdrop with the dialog centered on it
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // width(350.dp) still respects incoming constraints, so on a screen narrower than 398dp
        // the box only gets the space left inside the 24dp padding on each side.
        Box(
            modifier =
                Modifier
                    .width(350.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Card is pushed down so the round icon overlaps its top edge
            Surface(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                shape = RoundedCornerShape(4.dp),
                color = Color.White,
                elevation = 6.dp,
            ) {
                // The 56dp top padding clears the badge: it is 64dp tall and starts 32dp above the
                // card, so 32dp of it lies inside the card, leaving a 24dp gap that matches the
                // bottom padding.
                Column(
                    modifier =
                        Modifier
                            .padding(top = 56.dp, bottom = 24.dp)
                            .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When the title is null nothing is emitted, so the column's spacing leaves no
                    // empty gap for it.
                    dialogModel.title?.let {
                        VMDText(
                            viewModel = it,
                            textAlign = TextAlign.Center,
                            style = ThemeTokens.typography.title(TextSize.Medium, FontWeight.Bold),
                        )
                    }
                    VMDText(
                        viewModel = dialogModel.message,
                        textAlign = TextAlign.Center,
                        style = ThemeTokens.typography.body(TextSize.Large, FontWeight.Regular),
                    )
                    // With the 12dp column spacing on both sides, this spacer leaves 30dp between
                    // the message and the first button.
                    Spacer(modifier = Modifier.height(6.dp))
                    // Buttons stack vertically in list order, and all of them share the same
                    // content lambda.
                    dialogModel.buttons.forEach { button ->
                        VMDButton(viewModel = button, content = DialogViewSingletons.buttonContent)
                    }
                }
            }
            // A 128dp corner radius on a 64dp box is more than half its side, so the shape is
            // drawn as a full circle.
            Box(
                modifier =
                    Modifier
                        .size(64.dp)
                        .background(Color.IconBackground, RoundedCornerShape(128.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // With no icon, the badge still shows as an empty coloured circle.
                dialogModel.icon?.let { VMDImage(it) }
            }
        }
    }
}
