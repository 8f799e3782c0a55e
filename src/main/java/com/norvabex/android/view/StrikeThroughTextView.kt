/*
 * A text view that draws its text struck through by adding the strike-through flag to its paint
 * flags, keeping any flags already set.
 */
package com.norvabex.android.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrikeThroughTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
