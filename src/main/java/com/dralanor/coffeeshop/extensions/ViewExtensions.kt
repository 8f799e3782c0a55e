/*
 * Extension helpers for Android views: reading on-screen and in-window positions and sizes with
 * margins, changing margins, padding, gravity, size and visibility, showing or hiding the soft
 * keyboard, and forwarding resource lookups to the matching Context extensions. Layout-param edits
 * are made on the view's existing params object and then assigned back to `layoutParams`, which
 * makes the view request a new layout. The deferral helpers either run their callback at once when
 * the view is already measured or attached, or register a ViewTreeObserver or attach-state
 * listener that removes itself after its first successful run.
 */
package com.dralanor.coffeeshop.extensions

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.LifecycleOwner

/**
 * Each read allocates a two-element array that getLocationOnScreen fills with x at index 0 and y
 * at index 1.
 */
val View.screenX: Int get() = IntArray(2).run { this@screenX.getLocationOnScreen(this); this[0] }
val View.screenY: Int get() = IntArray(2).run { this@screenY.getLocationOnScreen(this); this[1] }
/**
 * Combines window coordinates with measured size, e.g. windowX 10, windowY 20 and a 100x50 view
 * give Rect(10, 20, 110, 70); windowX and windowY are each queried twice.
 */
val View.windowRect get() = Rect(windowX, windowY, windowX + measuredWidth, windowY + measuredHeight)

/**
 * Uses `x`, which includes translation, so the setter moves the view until its right edge lands on
 * the value: width 40 and v = 100 give x = 60.
 */
var View.endX: Float
    get() = x + width
    set(v) {
        x = v - width
    }

var View.endY: Float
    get() = y + height
    set(v) {
        y = v - height
    }

val View.windowX: Int
    get() {
        val location = IntArray(2)
        getLocationInWindow(location)
        return location[0]
    }

val View.windowY: Int
    get() {
        val location = IntArray(2)
        getLocationInWindow(location)
        return location[1]
    }

/**
 * Expands the view's clickable area by [extraSpace] on every side, through a TouchDelegate set on its parent.
 */
fun View.increaseTouchArea(extraSpace: Int) {
    // The cast throws if the view has no parent or its parent is not a View, so call this only
    // once the view is in a view hierarchy.
    val parentView = this.parent as View
    val vc = this
    // Posting to the parent runs the block after pending layout, so getHitRect reads laid-out
    // bounds; a parent holds a single TouchDelegate, so enlarging a second child replaces the
    // first child's delegate.
    parentView.post {
        val r = Rect()
        vc.getHitRect(r)
        // A hit rect of (10, 10, 50, 50) with extraSpace 8 becomes (2, 2, 58, 58).
        r.top -= extraSpace
        r.bottom += extraSpace
        r.left -= extraSpace
        r.right += extraSpace
        parentView.setTouchDelegate(TouchDelegate(r, vc))
    }
}

val View.widthWithMargins get() = measuredWidthWithMargins()
val View.heightWithMargins get() = measuredHeightWithMargins()

fun View.measuredWidthWithMargins() : Int {
    // Start and end margins are read through the compat helper so RTL margins count; params
    // without margins contribute 0.
    val marginLeft = when(val lp = this.layoutParams) {
        is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginStart(lp)
        else -> 0
    }
    val marginRight = when(val lp = this.layoutParams) {
        is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginEnd(lp)
        else -> 0
    }
    return measuredWidth + marginLeft + marginRight
}

fun View.measuredHeightWithMargins() : Int {
    return measuredHeight + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}

/**
 * Positive tolerances shrink only this view's rectangle on each side, so a deeper overlap is
 * needed: A at (0, 0), 100 wide, with toleranceX 10 spans x 10..90; Rect.intersect reports false
 * when rectangles merely share an edge.
 */
fun View.isOverlapping(otherView: View, toleranceX: Int = 0, toleranceY: Int = 0): Boolean {
    val locationA = IntArray(2)
    val locationB = IntArray(2)

    this.getLocationOnScreen(locationA)
    otherView.getLocationOnScreen(locationB)

    val rectA = Rect(locationA[0] + toleranceX, locationA[1] + toleranceY, locationA[0] + measuredWidth - toleranceX, locationA[1] + measuredHeight - toleranceY)
    val rectB = Rect(locationB[0], locationB[1], locationB[0] + otherView.measuredWidth, locationB[1] + otherView.measuredHeight)

    return rectA.intersect(rectB)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * These bind helpers return lazies from the Context extensions, so the resource is resolved on
 * first access, not here.
 */
fun View.bindColor(@ColorRes id: Int): Lazy<Int> = context.bindColor(id)
fun View.bindDimen(@DimenRes id: Int): Lazy<Int> = context.bindDimen(id)
fun View.bindDrawable(@DrawableRes id: Int): Lazy<Drawable?> = context.bindDrawable(id)

fun View.resColor(@ColorRes resId: Int): Int = context.resColor(resId)
fun View.resDimen(@DimenRes resId: Int): Int = context.resDimen(resId)
fun View.resDrawable(@DrawableRes resId: Int): Drawable? = context.resDrawable(resId)

/**
 * Reads true only for VISIBLE, and writing false sets GONE, so an INVISIBLE view reads as false.
 */
var View.isVisible: Boolean
    get() {
        return this.visibility == View.VISIBLE
    }
    set(value) {
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

/**
 * The left and right arguments are applied as start and end margins, so they swap sides in RTL
 * layouts.
 */
fun View.setMargins(leftMargin: Int, rightMargin: Int, topMargin: Int, bottomMargin: Int) =
    setMarginLayoutParams {
        this.topMargin = topMargin
        this.bottomMargin = bottomMargin
        setMarginStart(leftMargin)
        setMarginEnd(rightMargin)
    }

fun View.setMargins(margins: Int) = setMarginLayoutParams {
    topMargin = margins
    bottomMargin = margins
    setMarginStart(margins)
    setMarginEnd(margins)
}

fun View.setMarginTop(marginTop: Int) = setMarginLayoutParams {
    topMargin = marginTop
}

fun View.setMarginBottom(marginBottom: Int) = setMarginLayoutParams {
    bottomMargin = marginBottom
}

fun View.setMarginStart(marginStart: Int) = setMarginLayoutParams {
    setMarginStart(marginStart)
}

fun View.setMarginEnd(marginEnd: Int) = setMarginLayoutParams {
    setMarginEnd(marginEnd)
}

fun View.setMarginsVertical(marginVertical: Int) = setMarginLayoutParams {
    topMargin = marginVertical
    bottomMargin = marginVertical
}

fun View.setMarginsHorizontal(marginsHorizontal: Int) = setMarginLayoutParams {
    setMarginStart(marginsHorizontal)
    setMarginEnd(marginsHorizontal)
}

/**
 * Does nothing when the params are null or not MarginLayoutParams; assigning the params back is
 * what makes the view lay out again with the new margins.
 */
private inline fun View.setMarginLayoutParams(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        block()
        layoutParams = this
    }
}

/**
 * Each padding setter keeps the other three sides and uses absolute left/right, not relative
 * start/end.
 */
fun View.setPaddingTop(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(padding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
}

fun View.setPaddingLeft(padding: Int) {
    setPadding(padding, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(padding: Int) {
    setPadding(paddingLeft, paddingTop, padding, paddingBottom)
}

fun View.setPaddingVertical(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}

fun View.setPaddingHorizontal(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

/**
 * Starts from 0x0 and calls f on every global layout where the measured size differs from the last
 * one seen, e.g. first layout at 200x100 fires, a later 200x100 does not; the listener is never
 * removed, and a view that stays 0x0 never fires.
 */
fun View.doOnMeasureChange(f: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        private var latestWidth = 0
        private var latestHeight = 0
        override fun onGlobalLayout() {
            if (this@doOnMeasureChange.measuredWidth != latestWidth
                    || this@doOnMeasureChange.measuredHeight != latestHeight) {
                latestWidth = this@doOnMeasureChange.measuredWidth
                latestHeight = this@doOnMeasureChange.measuredHeight
                f()
            }
        }
    })
}
fun View.doOnMeasure(f: () -> Unit) {
    // Runs f once, immediately if both dimensions are already positive, otherwise on the first
    // global layout where they are, removing the listener before calling f.
    if (measuredWidth > 0 && measuredHeight > 0) {
        f()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }
}

/**
 * Nothing is shown when focus is refused or the context is not a LifecycleOwner.
 */
fun View.focusAndShowKeyboard(delay: Long = 0L) {
    if (requestFocus()) {
        (context as? LifecycleOwner)?.showKeyboard(delay)
    }
}

/**
 * Same once-only rule as doOnMeasure but checked before drawing; the listener returns true so the
 * pending draw still goes ahead, and crossinline is needed because the lambda runs inside the
 * listener object.
 */
inline fun View.doOnPreDrawWhenMeasured(crossinline function: () -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        function()
    } else {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (this@doOnPreDrawWhenMeasured.measuredWidth > 0 && this@doOnPreDrawWhenMeasured.measuredHeight > 0) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    function()
                }
                return true
            }
        })
    }
}

/**
 * Padding is captured once at call time, so every inset dispatch hands f the original padding and
 * f can add insets to it without growing the padding on each dispatch; the insets are returned
 * unchanged.
 */
fun View.doOnApplyWindowInsets(f: (View, WindowInsets, Padding) -> Unit) {
    val initialPadding = Padding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        insets
    }
    requestApplyInsetsWhenAttached()
}

fun View.requestApplyInsetsWhenAttached() {
    // A detached view has nothing to dispatch insets from, so the request waits for attach, and
    // the listener removes itself so only the first attach triggers it.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}

/**
 * Only Frame, Linear and Coordinator layout params get the gravity; any other params type is left
 * unchanged.
 */
fun View.setGravity(gravity:Int) {
    when (val params = this.layoutParams) {
        is FrameLayout.LayoutParams -> {
            params.gravity = gravity
            layoutParams = params
        }
        is LinearLayout.LayoutParams -> {
            params.gravity = gravity
            layoutParams = params
        }
        is CoordinatorLayout.LayoutParams -> {
            params.gravity = gravity
            layoutParams = params
        }
    }
}

inline fun View.resInt(@IntegerRes resId: Int): Int = context.resInt(resId)
inline fun View.resBool(@BoolRes resId: Int): Boolean = context.resBool(resId)
inline fun View.resString(@StringRes resId: Int): String =  context.resString(resId)

inline fun View.bindInt(@IntegerRes id: Int): Lazy<Int> = context.bindInt(id)
inline fun View.bindBool(@BoolRes id: Int): Lazy<Boolean> = context.bindBool(id)
inline fun View.bindString(@StringRes id: Int): Lazy<String> = context.bindString(id)

/**
 * Default pivots are computed from the current size, e.g. width 200 gives pivotX 100; before
 * layout the size is 0, so the pivot is the top-left corner.
 */
fun View.scale(factor: Float, pivotX: Float = width / 2F, pivotY: Float = height / 2F) {

    this.pivotX = pivotX
    this.pivotY = pivotY
    this.scaleX = factor
    this.scaleY = factor
}

val View.windowTopInset: Int
    get() {
        // rootWindowInsets is only available while attached, so the getter throws instead of
        // reading it when detached.
        if (isAttachedToWindow) return rootWindowInsets.stableInsetTop
        else throw RuntimeException("Cannot access windowTopInset if View is not attached to Window. Call this method from method View.onAttachedToWindow()")
    }

/**
 * Method to set radius on all corners of the view.
 *
 * @param radius Float Radius used for the rounded outline.
 */
fun View.setCornerRadius(radius: Float) {
    // The outline is rebuilt from the view's current width and height whenever it is requested, so
    // the rounded corners follow size changes; clipToOutline clips drawing to that shape.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let { v ->
                outline?.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
    }
    clipToOutline = true
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

fun View.setHeight(height: Int) {
    // Assumes non-null layoutParams; comparing first skips the reassignment, and so the layout
    // request, when the height already matches.
    val hasHeightChanged = layoutParams.height != height
    if (hasHeightChanged) {
        layoutParams.height = height
        layoutParams = layoutParams
    }
}

fun View.setWidth(width: Int) {
    val hasWidthChanged = layoutParams.width != width
    if (hasWidthChanged) {
        layoutParams.width = width
        layoutParams = layoutParams
    }
}
