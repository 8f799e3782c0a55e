/*
 * Span that replaces the paint's typeface for both measuring and drawing, and fakes the bold and
 * italic styles that the new typeface lacks.
 */
package text.style

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    private fun applyTypeface(paint: Paint) {
        paint.typeface?.also { oldTypeface ->
            val missingTypeFlags = oldTypeface.style and typeface.style.inv()
            if (missingTypeFlags and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (missingTypeFlags and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
