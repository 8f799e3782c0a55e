/*
 * Extends TextView with helpers for compound drawables, HTML text with tappable links, a single
 * span, and text size and style. The packed drawable setters place one drawable and then pad both
 * sides along the text's axis so text and drawable sit centered together. That padding is computed
 * at once if the view is already laid out, or after the next layout otherwise. setHtmlText parses
 * HTML, swaps each URLSpan for a ClickableSpan through makeLinkClickable, and installs
 * LinkMovementMethod so those spans receive taps.
 */
package com.dralanor.coffeeshop.extensions

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat

@SuppressLint("SetTextI18n")
fun TextView.fixTextForItalicFonts() {
    val typeface: Typeface = this.typeface
    // Appends one space only when the typeface is italic; calling this again adds another space.
    if (typeface.isItalic) {
        text = "$text "
    }
}

private fun makeLinkClickable(
    spanneable: SpannableStringBuilder,
    span: URLSpan,
    onLinkClicked: ((url: String) -> Unit)? = null
) {
    // Start, end and flags are read before the span is removed, because a detached span reports -1
    // for its start and end.
    val start = spanneable.getSpanStart(span)
    val end = spanneable.getSpanEnd(span)
    val flag = spanneable.getSpanFlags(span)
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            // With no callback, tapping the link does nothing.
            onLinkClicked?.invoke(span.url)
        }
    }
    spanneable.setSpan(clickable, start, end, flag)
    spanneable.removeSpan(span)
}

fun TextView.setDrawableBottom(@DrawableRes drawableBottom: Int) {
    // The non-relative setters use absolute left, top, right and bottom; a resource id of 0 means
    // no drawable on that side.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableBottom)
}

fun TextView.setDrawableBottomPacked(drawableBottom: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawableBottom)
    setDrawablePackedVerticalPadding(this, drawableBottom)
}

fun TextView.setDrawableEnd(@DrawableRes drawableEnd: Int) {
    // The relative variant places the drawable at the end, which is the left side in right-to-left
    // layouts.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0)
}

fun TextView.setDrawableEndPacked(drawableEnd: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
    setDrawablePackedHorizontalPadding(this, drawableEnd)
}

fun TextView.setDrawableLeft(@DrawableRes drawableLeft: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0)
}

/**
 * Splits the width left over after the text, the drawable and compoundDrawablePadding evenly
 * between left and right padding. For example, width 300, text 100, drawable 24 and padding 8
 * leave 168, so 84 goes on each side. The result is negative when the content is wider than the
 * view. A null drawable leaves the padding unchanged.
 */
private fun setDrawablePackedHorizontalPadding(textView: TextView, drawable: Drawable?) {
    if (drawable == null) {
        return
    }
    // isLayoutRequested is checked too, since a pending layout would leave measuredWidth stale.
    if (ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
        val textSize = textView.paint.measureText(textView.text?.toString())
        val drawableWidth = drawable.intrinsicWidth
        val availableHorizontalSpace = textView.measuredWidth - textSize - drawableWidth - textView.compoundDrawablePadding
        val horizontalPadding = (availableHorizontalSpace / 2).toInt()
        textView.setPaddingLeft(horizontalPadding)
        textView.setPaddingRight(horizontalPadding)
    } else {
        textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself first, so the padding is applied only once, on the
                // first layout after the call.
                view.removeOnLayoutChangeListener(this)
                val textSize = textView.paint.measureText(textView.text?.toString())
                val drawableWidth = drawable.intrinsicWidth
                val availableHorizontalSpace = textView.measuredWidth - textSize - drawableWidth - textView.compoundDrawablePadding
                val horizontalPadding = (availableHorizontalSpace / 2).toInt()
                textView.setPaddingLeft(horizontalPadding)
                textView.setPaddingRight(horizontalPadding)
            }
        })
    }
}

/**
 * Centers vertically the same way, taking the text height as ceil(descent - ascent) times 1.1. For
 * example, ascent -20 and descent 5 give 27.5, so height 100, drawable 24 and padding 8 leave
 * 40.5, and 20 px goes above and below after truncation.
 */
private fun setDrawablePackedVerticalPadding(textView: TextView, drawable: Drawable?) {
    if (drawable == null) {
        return
    }
    if (ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
        val textBounds = Rect()
        textView.paint.getTextBounds(textView.text?.toString(), 0, textView.text?.toString()?.length ?: 0, textBounds)
        val fontMetrics = textView.paint.fontMetrics
        val textHeight = Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()) * 1.1
        val drawableHeight = drawable.intrinsicHeight
        val availableVerticalSpace = textView.measuredHeight - textHeight - drawableHeight - textView.compoundDrawablePadding
        val verticalPadding = (availableVerticalSpace / 2).toInt()
        textView.setPaddingTop(verticalPadding)
        textView.setPaddingBottom(verticalPadding)
    } else {
        textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                val textBounds = Rect()
                textView.paint.getTextBounds(textView.text?.toString(), 0, textView.text?.toString()?.length ?: 0, textBounds)
                val fontMetrics = textView.paint.fontMetrics
                val textHeight = Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()) * 1.1
                val drawableHeight = drawable.intrinsicHeight
                val availableVerticalSpace = textView.measuredHeight - textHeight - drawableHeight - textView.compoundDrawablePadding
                val verticalPadding = (availableVerticalSpace / 2).toInt()
                textView.setPaddingTop(verticalPadding)
                textView.setPaddingBottom(verticalPadding)
            }
        })
    }
}

fun TextView.setDrawableRight(@DrawableRes drawableRight: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)
}

fun TextView.setDrawableStart(@DrawableRes drawableStart: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, 0, 0, 0)
}

fun TextView.setDrawableStartPacked(drawableStart: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, null, null)
    setDrawablePackedHorizontalPadding(this, drawableStart)
}

fun TextView.setDrawableTop(@DrawableRes drawableTop: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)
}

fun TextView.setDrawableTopPacked(drawableTop: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableTop, null, null)
    setDrawablePackedVerticalPadding(this, drawableTop)
}

fun TextView.setHtmlText(value: String?, onLinkClicked: ((url: String) -> Unit)? = null) {
    // A null value returns early and leaves the current text in place.
    value ?: return
    val spanned = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val spannableStringBuilder = SpannableStringBuilder(spanned)
    spannableStringBuilder.getSpans(0, spanned.length, URLSpan::class.java).forEach { url ->
        makeLinkClickable(spannableStringBuilder, url, onLinkClicked)
    }
    text = spannableStringBuilder
    // Without LinkMovementMethod, the ClickableSpans would not receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setSpan(completeString: String, spanString: String, span: Any) {
    val spannableString = SpannableString(completeString)
    // Applies the span only to the first occurrence of spanString, with flags 0.
    spannableString.setSpan(
        span,
        completeString.indexOf(spanString),
        completeString.indexOf(spanString) + spanString.length,
        0
    )
    text = spannableString
}

fun TextView.setTextPixelSize(size: Float) {
    // Interprets size as raw pixels, so no density or font scaling is applied.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

fun TextView.setTextStyle(@StyleRes resId: Int) {
    setTextAppearance(resId)
}

fun TextView.setTextPixelSize(size: Int) {
    // Widens the Int and delegates to the Float overload.
    setTextPixelSize(size.toFloat())
}
