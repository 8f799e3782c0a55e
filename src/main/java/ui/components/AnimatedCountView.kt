/*
 * Shows an integer as a right-aligned row of single characters, each inside its own
 * AnimatedContent, so a character that changes rolls up into place while the old one leaves
 * through the top. The previous count lives in remembered state that is updated only after a
 * composition is applied, so each pass can compare the old and new values.
 */
package ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextSize
import app.theme.ThemeTokens

@Composable
fun AnimatedCountView(
    count: Int,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ThemeTokens.typography.title(TextSize.Large, FontWeight.Bold).copy(color = Color.White),
) {
    // Starts at the first count, so the first pass compares the value with itself.
    var lastCount by remember { mutableIntStateOf(count) }
    // SideEffect runs after the composition is applied, so reading lastCount while composing still
    // gives the count from the previous pass.
    SideEffect {
        lastCount = count
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
    ) {
        val oldCount = lastCount
        val newCountString = count.toString()
        val oldCountString = oldCount.toString()

        // Characters are paired by index from the left: going from 99 to 100, positions 0 and 1
        // change from '9' to '1' and '0', and position 2 is a new slot.
        newCountString.forEachIndexed { index, char ->
            // Digits that did not change keep their previous value
            val oldChar =
                if (index < oldCountString.length && oldCountString[index] == char) {
                    oldCountString[index]
                } else {
                    newCountString[index]
                }

            // The new character enters from a full height below while the old one exits a full
            // height upward.
            AnimatedContent(
                targetState = oldChar,
                transitionSpec = {
                    slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
                },
            ) { targetChar ->
                Text(
                    text = targetChar.toString(),
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    style = textStyle,
                )
            }
        }
    }
}
