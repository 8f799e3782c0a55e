package com.norvabex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import swipe.HorizontalSwipeHandler

/**
 * Row container that the user drags sideways; on release it slides back to rest. Swipeable cart
 * and product rows wrap their content in it.
 */
class SAQSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val swipeHandler = HorizontalSwipeHandler(this)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeHandler.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        swipeHandler.onTouchEvent(event) || super.onTouchEvent(event)

    /** Puts the row at the given horizontal offset at once; 0 is the rest position (a rebound row). */
    fun setPosition(position: Int) {
        translationX = position.toFloat()
    }
}
