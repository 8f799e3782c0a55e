/*
 * Context shorthands for screen sizes, resources, theme attributes, permissions and the soft
 * keyboard. The res functions read a value right away and fall back to an empty string, 0, false
 * or null when the Context is null. The bind functions return Lazy values that read on first
 * access and throw if the Context was null. Screen sizes and permission checks are handed to
 * DimenUtils and PermissionHelper.
 */
package com.dralanor.coffeeshop.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager

import androidx.annotation.AttrRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.dralanor.coffeeshop.util.permissions.PermissionHelper
import com.dralanor.coffeeshop.util.screen.DimenUtils

val Context.screenWidth: Int get() {
    return DimenUtils.getScreenWidth(this)
}

val Context.screenHeight: Int get() {
    return DimenUtils.getScreenHeight(this)
}

val Context.realScreenWidth: Int get() {
    return DimenUtils.getRealScreenWidth(this)
}

val Context.realScreenHeight: Int get() {
    return DimenUtils.getRealScreenHeight(this)
}

/**
 * Any font scale above the default 1.0 counts, so 1.15 gives true and 1.0 gives false.
 */
val Context.isLargeFontScale: Boolean
        get() = resources.configuration.fontScale > 1f

fun Context?.resString(@StringRes resId: Int) = this?.resources?.getString(resId) ?: ""

fun Context?.resDimen(@DimenRes resId: Int) = this?.resources?.getDimensionPixelSize(resId) ?: 0

fun Context?.resDrawable(@DrawableRes resId: Int) = this?.let { AppCompatResources.getDrawable(it, resId) }

fun Context?.resBool(@BoolRes resId: Int) = this?.resources?.getBoolean(resId) ?: false

fun Context?.resInt(@IntegerRes resId: Int) = this?.resources?.getInteger(resId) ?: 0

/**
 * A null Context gives 0, which as a color int is fully transparent black.
 */
fun Context?.resColor(@ColorRes resId: Int) = this?.let { ContextCompat.getColor(it, resId) } ?: 0

/**
 * The Context is captured now but only dereferenced on first access, so this can be declared as a
 * property; the !! throws NullPointerException at that point if the receiver was null.
 */
fun Context?.bindString(@StringRes id: Int): Lazy<String> = lazy {
    this!!.resources.getString(id)
}

fun Context?.bindDimen(@DimenRes id: Int): Lazy<Int> = lazy {
    this!!.resources.getDimensionPixelSize(id)
}

fun Context?.bindDrawable(@DrawableRes id: Int): Lazy<Drawable?> = lazy {
    AppCompatResources.getDrawable(this!!, id)
}

fun Context?.bindBool(@BoolRes id: Int): Lazy<Boolean> = lazy {
    this!!.resources.getBoolean(id)
}

fun Context?.bindInt(@IntegerRes id: Int): Lazy<Int> = lazy {
    this!!.resources.getInteger(id)
}

fun Context?.bindColor(@ColorRes id: Int): Lazy<Int> = lazy {
    ContextCompat.getColor(this!!, id)
}

/**
 * Returns the resource id that the attribute points to in the current theme, following references,
 * or 0 when it does not resolve to a resource.
 */
@ColorInt
fun Context.getThemeResId(@AttrRes resId: Int): Int {
    val tv = TypedValue()
    theme.resolveAttribute(resId, tv, true)
    return tv.resourceId
}

/**
 * A nullable receiver is accepted, but a null Context throws NullPointerException before
 * PermissionHelper is reached.
 */
fun Context?.isPermissionGranted(permission: String): Boolean {
    return PermissionHelper.isPermissionGranted(this!!, permission)
}

fun Context?.arePermissionsGranted(permissions: Array<String>): Boolean {
    return PermissionHelper.arePermissionsGranted(this!!, permissions)
}

fun Context.showKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
}
