package app.ui.components

import app.ui.theme.TextStyle

/**
 * Text with styled ranges, built piece by piece with [Builder]; richtext.RichText draws it.
 */
data class StyledText internal constructor(
    val text: String,
    internal val spans: List<Span>,
) {
    internal data class Span(val style: TextStyle, val start: Int, val end: Int)

    class Builder {
        private val text = StringBuilder()
        private val spans = mutableListOf<Span>()

        /** Appends one piece; the style ranges given inside it count from the piece's own start. */
        fun appendText(block: Piece.() -> Unit) {
            Piece(text.length).block()
        }

        fun build(): StyledText = StyledText(text.toString(), spans.toList())

        inner class Piece internal constructor(private val offset: Int) {
            fun append(value: String) {
                text.append(value)
            }

            operator fun String.unaryPlus() = append(this)

            internal fun addStyle(style: TextStyle, start: Int, end: Int) {
                spans += Span(style, offset + start, offset + end)
            }

            internal fun applyStyle(style: TextStyle, start: Int, end: Int) = addStyle(style, start, end)

            internal fun style(style: TextStyle, startIndex: Int, endIndex: Int) =
                addStyle(style, startIndex, endIndex)
        }
    }
}
