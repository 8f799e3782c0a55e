/*
 * Converts numbers between dp, sp and pixels using the system-wide display metrics rather than any
 * context's, and tests integer parity; the conversions that return Int truncate toward zero.
 */
package com.dralanor.coffeeshop.extensions

import android.content.res.Resources
import android.util.TypedValue

fun Int.isEven() = this % 2 == 0

/**
 * Compares against non-zero so negative odd values, where -3 % 2 is -1, still count as odd.
 */
fun Int.isOdd() = this % 2 != 0

val Number.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

val Number.dpToPxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

val Number.pxToDp: Int
    get() = (this.toFloat() / Resources.getSystem().displayMetrics.density).toInt()

val Number.spToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
