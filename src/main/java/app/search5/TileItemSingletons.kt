/*
 * Renders a tile's control from a StepperControlState, inside an AnimatedContentScope. A Button2
 * state draws a full-width, 40 dp, rounded PilotButton whose fill, border and text colour depend
 * on its FILLED or OUTLINE style. A StepperVisible state hands rendering to AddToCartStepperView.
 * The empty lambda is a no-op content slot.
 */
package app.search5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import androidx.compose.material3.Text
import app.theme.TextSize
import app.theme.ThemeTokens
import ui.stepper.ButtonStyle
import ui.stepper.StepperControlState

internal object TileItemSingletons {
  val emptyLambda: @Composable () -> Unit = { }

  val tileLambda: @Composable AnimatedContentScope.(StepperControlState) -> Unit = { state ->
    when (state) {
      is StepperControlState.Button2 -> {
        // Collecting the flow as state recomposes the button whenever its enabled flag changes.
        // Only the outline text colour reads it; filled text stays white either way.
        val enabled by state.button.isEnabled
          .collectAsState()

        // Both when expressions cover exactly FILLED and OUTLINE. A new style needs a branch in
        // each.
        val backgroundColor = when (state.style) {
          ButtonStyle.FILLED -> ThemeTokens.colors.getPrimary()
          ButtonStyle.OUTLINE -> Color.Transparent
        }

        val contentColor = when (state.style) {
          ButtonStyle.FILLED -> Color.White
          ButtonStyle.OUTLINE -> if (enabled) ThemeTokens.colors.contentEnabled else ThemeTokens.colors.contentDisabled
        }

        // clip comes before background, so the fill is cut to the 8 dp corners. The 1 dp border
        // reuses the same shape, so outline and clip line up.
        PilotButton(
          pilotButton = state.button,
          modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .then(
              if (state.style == ButtonStyle.OUTLINE) {
                Modifier.border(
                  width = 1.dp,
                  color = ThemeTokens.colors.border,
                  shape = RoundedCornerShape(8.dp)
                )
              } else {
                // The bare Modifier companion adds nothing, so filled buttons get no border.
                Modifier
              }
            )
        ) { buttonContent ->
          Text(
            text = buttonContent,
            modifier = Modifier.align(Alignment.Center),
            color = contentColor,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(
              size = TextSize.Medium,
              weight = FontWeight.Normal
            )
          )
        }
      }

      is StepperControlState.StepperVisible -> {
        // The stepper state owns its whole rendering, so no sizing or styling from the button
        // branch applies here.
        AddToCartStepperView(state)
      }
    }
  }
}
