/*
 * Renders a text field bound to a CharacterCountTextField model, with a character counter drawn
 * over its bottom end corner and an optional round trailing button. The public composable collects
 * the model's count text, limit state and trailing button flows, and recomposes whenever any of
 * them emits. The limit state picks both the typed text color and the counter color: DEFAULT gives
 * black text with a muted counter, and ERROR turns both red.
 */
package characterCount.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField
import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField.LimitState
import inputs.PilotTextField
import app.theme.ThemeTokens as PilotTheme
import app.theme.TextSize
import app.theme.accentRed200
import app.theme.border
import app.theme.Regular
import app.theme.textMuted
import buttons.ButtonModel
import icons.IconModel as Action

/**
 * The height parameter only sets a minimum height, so the default 0.dp leaves the field at its
 * natural size. A larger value also makes the trailing button's container that tall.
 */
@Composable
public fun CharacterCountTextFieldView(
    characterCountTextField: CharacterCountTextField,
    shape: Shape = RoundedCornerShape(4.dp),
    height: Dp = 0.dp,
) {
    // This may be null when no software keyboard controller is available, which is why onDone uses
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Each flow is collected only while the lifecycle is at least STARTED, so these values stop
    // updating while the host is stopped.
    val countText by characterCountTextField.countText.collectAsStateWithLifecycle()
    val limitState by characterCountTextField.limitState.collectAsStateWithLifecycle()
    val trailingButton by characterCountTextField.trailingButton.collectAsStateWithLifecycle()
    // Unlike the three values above, this is read as a plain property rather than collected from a
    // flow, and is handed to PilotTextField unchanged.
    val textField = characterCountTextField.textField

    // The Box lets the counter Text below align against the field's corner, and because it is
    // drawn after the field it sits on top of it.
    Box {
        PilotTextField(
            textField,
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height),
            PilotTheme.typography.body(TextSize.Medium, FontWeight.Regular),
            PilotTheme.typography.body(TextSize.Medium, FontWeight.Regular).copy(color = Color.textMuted),
            trailingIcon = trailingButton?.let { button ->
                @Composable {
                    // When height is set, this box is as tall as the field's minimum height, and
                    // TopEnd pins the button to the top end of that space.
                    Box(
                        modifier = Modifier.defaultMinSize(minHeight = height),
                        contentAlignment = Alignment.TopEnd,
                    ) {
                        TrailingButton(trailingButton = button)
                    }
                }
            },
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                },
            ),
            shape = shape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = limitState.toTextColor(),
                unfocusedTextColor = limitState.toTextColor(),
                focusedContainerColor = PilotTheme.colors.getSurface(),
                unfocusedContainerColor = PilotTheme.colors.getSurface(),
                cursorColor = PilotTheme.colors.getPrimary(),
                errorCursorColor = Color.accentRed200,
                focusedIndicatorColor = PilotTheme.colors.getPrimary(),
                unfocusedIndicatorColor = Color.border,
                errorIndicatorColor = Color.accentRed200,
                focusedLabelColor = Color.Black,
                errorLabelColor = Color.accentRed200,
            ),
        )
        // Character counter drawn over the bottom end corner of the field
        Text(
            text = countText,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(6.dp),
            color = when (limitState) {
                // The counter follows the same limit state as the typed text, so ERROR paints both
                // the counter and the text with accentRed200.
                LimitState.DEFAULT -> Color.textMuted
                LimitState.ERROR -> Color.accentRed200
            },
            style = PilotTheme.typography.body(TextSize.Large, FontWeight.Regular),
        )
    }
}

/**
 * This gives a circular 48dp button with a 24dp icon centered and tinted with the theme primary
 * color. The button model supplies the image and the content description.
 */
@Composable
private fun TrailingButton(trailingButton: ButtonModel<Action>) {
    PilotButton(
        pilotButton = trailingButton,
        modifier = Modifier
            .clip(CircleShape)
            .size(48.dp),
    ) { content ->
        Image(
            painter = rememberIconPainter(content.image),
            contentDescription = content.contentDescription,
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(PilotTheme.colors.getPrimary())
        )
    }
}

/**
 * The same color is used for focused and unfocused text, so focus never changes it. It is black by
 * default and red once the limit state is ERROR.
 */
@Composable
private fun LimitState.toTextColor(): Color {
    return when (this) {
        LimitState.DEFAULT -> Color.Black
        LimitState.ERROR -> Color.accentRed200
    }
}
