/*
 * Supplies shared composable lambdas for a dialog. One draws a button from its
 * DialogButtonContent, choosing fill, text style, underline and colour by the button's style. The
 * other renders the dialog's message.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonContent
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonStyle
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.Merlot

/**
 * Holding the lambdas as vals on an object keeps one instance of each, shared by every caller.
 */
object DialogViewSingletons {
    /**
     * The BoxScope receiver means this can only be invoked from a Box's content, though the body
     * does not use box alignment. A corner radius larger than half the 46dp height gives fully
     * rounded ends. Background precedes padding, so the fill covers the whole 46dp area while 14dp
     * of top and bottom padding leaves 18dp for the text line.
     */
    val buttonContent: @Composable BoxScope.(DialogButtonContent) -> Unit = {
        var textDecoration = TextDecoration.None
        val backgroundColor: Color
        val textStyle: TextStyle
        val textColor: Color
        when (it.style) {
            DialogButtonStyle.NORMAL -> {
                backgroundColor = Color.Merlot
                textStyle = AppTheme.typography.style(TextSize.Large, FontWeight.Bold)
                textColor = Color.White
            }
            // With a transparent fill, a CANCEL button shows as underlined black text over
            // whatever lies behind it, rather than as a filled pill.
            DialogButtonStyle.CANCEL -> {
                backgroundColor = Color.Transparent
                textStyle = AppTheme.typography.style(TextSize.Large, FontWeight.Bold)
                textDecoration = TextDecoration.Underline
                textColor = Color.Black
            }
        }

        Text(
            text = it.text,
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .background(backgroundColor, RoundedCornerShape(92.dp))
                .padding(16.dp, 14.dp, 16.dp, 14.dp),
            color = textColor,
            textDecoration = textDecoration,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }

    /**
     * Reads only the message from the DialogViewModel and hands it to VMDText to draw.
     */
    val messageContent: @Composable (DialogViewModel) -> Unit = {
        VMDText(it.message)
    }
}
