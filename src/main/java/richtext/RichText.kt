/*
 * Renders a StyledText with Compose's Text. Its plain text and styled ranges become one annotated
 * string, and each range's theme style is layered as a span style over the base text style.
 */
package richtext

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.TextStyleProvider
import app.ui.components.StyledText

/**
 * Draws a [StyledText]: [style] is the base, each styled range adds the theme's style for it.
 */
@Composable
fun RichText(
    content: StyledText,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    val styles = TextStyleProvider()
    val text = buildAnnotatedString {
        // The whole text goes in first, so each span's start and end offsets index into characters
        // already appended.
        append(content.text)
        // A span whose style resource has no theme style (null) is skipped, so that range keeps
        // the base style.
        content.spans.forEach { span ->
            styles.textStyleForResource(span.style)?.let { addStyle(it.toSpanStyle(), span.start, span.end) }
        }
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
