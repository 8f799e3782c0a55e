/*
 * Draws an error banner in two variants that share one layout: a light rounded box with a border,
 * holding a tinted icon, a message that fills the remaining width and a round dismiss button at
 * the end. ErrorBox subscribes to an ErrorMessageViewModel through observeAsState and renders its
 * icon, text and button with the VMD view-model-bound composables. PilotErrorBox reads a
 * PilotErrorViewModel's fields directly and draws them with plain Image, Text and PilotButton.
 * Both bodies repeat the same colours, paddings and text style, so a visual change must be made in
 * both.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModel
import app.theme.Error100
import app.theme.Error500
import app.theme.Error900
import app.theme.fontFamilies as regularFontFamily
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter

@Composable
fun ErrorBox(modifier: Modifier = Modifier, errorMessageViewModel: ErrorMessageViewModel) {
    // errorModel is read through the observed state delegate, so this function recomposes with the
    // latest error model each time the view model publishes a new one.
    val errorModel by errorMessageViewModel.observeAsState()

    // Background and border come before padding in the modifier chain, so both cover the whole
    // 8dp-padded area with matching 4dp rounded corners; moving padding earlier would inset the
    // frame. Top alignment keeps the icon at the upper edge when the message wraps to several
    // lines.
    Row(
        modifier = modifier
            .background(Color.Error100, RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = Color.Error500,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The tint recolours the icon with Error500 whatever its own colours are, and its 8dp top
        // padding matches the message's top padding.
        VMDImage(
            errorModel.leftIcon,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            colorFilter = ColorFilter.tint(Color.Error500)
        )

        // weight(1f) gives the message all width left after the icon and button, so long text
        // wraps instead of pushing the button out; align(CenterVertically) overrides the Row's top
        // alignment for this child only.
        VMDText(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            viewModel = errorModel.message,
            color = Color.Error900,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = regularFontFamily,
                lineHeight = 16.sp
            )
        )

        // The content lambda receives the dismiss button's content and draws its image as a 24dp
        // icon with 4dp padding inside the circular clip; no content description is given.
        VMDButton(
            modifier = Modifier.clip(CircleShape),
            viewModel = errorModel.dismissButton
        ) { content ->
            Image(
                painter = painterResource(content.image),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Same banner as ErrorBox, but the icon, message and button are read as plain properties, with no
 * observeAsState subscription in this function.
 */
@Composable
fun PilotErrorBox(modifier: Modifier = Modifier, errorMessageViewModel: PilotErrorViewModel) {
    Row(
        modifier = modifier
            .background(Color.Error100, RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = Color.Error500,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // This icon uses the view model's icon text as its accessibility description, unlike the
        // image in ErrorBox.
        Image(
            painter = rememberIconPainter(errorMessageViewModel.icon.icon),
            contentDescription = errorMessageViewModel.icon.text,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            colorFilter = ColorFilter.tint(Color.Error500)
        )

        Text(
            text = errorMessageViewModel.message,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            color = Color.Error900,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = regularFontFamily,
                lineHeight = 16.sp
            )
        )

        // PilotButton hands its content to the lambda, whose icon and text become the image and
        // its content description.
        PilotButton(
            errorMessageViewModel.button,
            modifier = Modifier.clip(CircleShape)
        ) { content ->
            Image(
                painter = rememberIconPainter(content.icon),
                contentDescription = content.text,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}
