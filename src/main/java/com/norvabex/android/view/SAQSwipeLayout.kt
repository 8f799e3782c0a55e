package com.norvabex.android.view

import android.content.Context
import android.util.AttributeSet
import swipe.SwipeContainer

/**
 * Row container that the user drags sideways within the bounds its SwipeCoordinatorLayout sets.
 * Swipeable cart and product rows wrap their content in it.
 */
class SAQSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeContainer(context, attrs, defStyleAttr) {

    /** Puts the row at the given horizontal offset at once; 0 is the rest position (a rebound row). */
    fun setPosition(position: Int) {
        translationX = position.toFloat()
    }
}
