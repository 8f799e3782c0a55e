/*
 * Builds an AnnotatedString from the content's text in which each annotated fragment is underlined
 * and tagged with the given tag. The fragment text is stored as the annotation value, so a click
 * handler can look up which fragment was tapped.
 */
package compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import com.norvabex.mobile.common.viewmodels.registration.inspire.AnnotatedTextContent

fun AnnotatedTextContent.highlight(tag: String): AnnotatedString = with(AnnotatedString.Builder(text)) {
    // Tag and underline the first occurrence of each annotated fragment
    annotations.forEach {
        // A fragment that is not found makes indexOf return -1 and is skipped. For the text "Read
        // terms" and the fragment "terms", the range is 5 to 10, end exclusive.
        text.indexOf(it.annotatedText).takeIf { i -> i != -1 }?.let { i ->
            addStringAnnotation(
                tag,
                it.annotatedText,
                i,
                i + it.annotatedText.length,
            )
            addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                i,
                i + it.annotatedText.length,
            )
        }
    }
    toAnnotatedString()
}
