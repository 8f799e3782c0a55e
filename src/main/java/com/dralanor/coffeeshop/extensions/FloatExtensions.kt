/*
 * Converts between dp and px using system display metrics; at density 2.0, 10f.dpToPx gives 20f.
 */
package com.dralanor.coffeeshop.extensions

import android.content.res.Resources
import android.util.TypedValue

val Float.dpToPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Float.pxToDp: Float
    get() = this / Resources.getSystem().displayMetrics.density
