package app.compose.bridge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import app.theme.TextSize
import app.theme.ThemeTokens
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent

/**
 * A category tile's inside, as the recipe tiles draw it: the label (shrunk from 16sp to 10sp to
 * fit two lines) over the optional icon, in a fixed 74dp height so every tile has the same size.
 */
@Composable
fun PilotTextImageColorContentView(content: PilotTextImageColorContent) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .height(74.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AutoResizeText(
            text = content.text,
            fontSizeRange = FontSizeRange(10.sp, 16.sp),
            style = ThemeTokens.typography.label(TextSize.Medium, FontWeight.Medium),
            textAlign = TextAlign.Start,
            maxLines = 2
        )
        // Without an image only the text is drawn.
        content.image?.let { image ->
            Image(
                painter = rememberIconPainter(image.image),
                contentDescription = image.contentDescription,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
