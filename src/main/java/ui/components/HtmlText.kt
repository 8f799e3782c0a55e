/*
 * Shows an HTML string in Compose through a hosted TextView. The view is built once with optional
 * colour and style resources, and the HTML is parsed into styled text on each update, so a changed
 * html value rewrites the text without rebuilding the view.
 */
package ui.components

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.parseAsHtml
import com.dralanor.coffeeshop.extensions.setTextStyle

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    @ColorRes textColor: Int? = null,
    @StyleRes textStyle: Int? = null,
) {
    AndroidView(
        factory = { context -> createTextView(textColor, textStyle, context) },
        modifier = modifier,
        update = { view -> bindText(html, view) },
    )
}

private fun bindText(html: String, view: TextView) {
    view.text = html.parseAsHtml()
}

private fun createTextView(
    @ColorRes textColor: Int?,
    @StyleRes textStyle: Int?,
    context: Context,
): TextView {

    return TextView(context).apply {

        // Null keeps the TextView's default colour.
        textColor?.run {
            setTextColor(context.getColor(this))
        }

        textStyle?.run {
            setTextStyle(this)
        }
    }
}
