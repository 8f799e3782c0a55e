/*
 * Fragment versions of the Context resource helpers. putArgs attaches a freshly built argument
 * Bundle, the bind functions return Lazy values read on first access, and the res functions
 * forward to the nullable Context helpers, so a detached Fragment yields their defaults.
 */
package com.dralanor.coffeeshop.extensions

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Allows to conveniently set argument in a Fragment.
 * Usage :
 *  MyFragment().putArgs {
 *      putString(SOME_KEY, someString)
 *      putInt(SOME_OTHER_KEY, someInt)
 *  }
 */
inline fun <FRAGMENT : Fragment> FRAGMENT.putArgs(argsBuilder: Bundle.() -> Unit): FRAGMENT = apply {
    // A new Bundle replaces any arguments already set, so put all keys in one putArgs call.
    arguments = Bundle().apply(argsBuilder)
}

/**
 * Fragment resources throw IllegalStateException when the Fragment is not attached, so first
 * access must come after attach; the Drawable and color variants use context!! and throw
 * NullPointerException instead.
 */
fun Fragment.bindString(@StringRes id: Int): Lazy<String> = lazy {
    resources.getString(id)
}

fun Fragment.bindDimen(@DimenRes id: Int): Lazy<Int> = lazy {
    resources.getDimensionPixelSize(id)
}

fun Fragment.bindDrawable(@DrawableRes id: Int): Lazy<Drawable?> = lazy {
    AppCompatResources.getDrawable(context!!, id)
}

fun Fragment.bindBool(@BoolRes id: Int): Lazy<Boolean> = lazy {
    resources.getBoolean(id)
}

fun Fragment.bindInt(@IntegerRes id: Int): Lazy<Int> = lazy {
    resources.getInteger(id)
}

fun Fragment.bindColor(@ColorRes id: Int): Lazy<Int> = lazy {
    ContextCompat.getColor(context!!, id)
}

fun Fragment.resString(@StringRes resId: Int) = context.resString(resId)

fun Fragment.resDimen(@DimenRes resId: Int) = context.resDimen(resId)

fun Fragment.resDrawable(@DrawableRes resId: Int) = context.resDrawable(resId)

fun Fragment.resBool(@BoolRes resId: Int) = context.resBool(resId)

fun Fragment.resInt(@IntegerRes resId: Int) = context.resInt(resId)

fun Fragment.resColor(@ColorRes resId: Int) = context.resColor(resId)
