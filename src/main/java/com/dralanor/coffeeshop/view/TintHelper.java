/*
 * Builds tinted copies of drawable resources and sets them as the compound drawables of a
 * TextView. addTintedCompoundDrawables calls createDrawable once per side. The two create methods
 * share the same wrap, mutate, tint and SRC_IN steps, and differ only in whether the tint is a
 * color resource id or a ready ARGB value.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Generic class that provides functions for creating and setting tinted drawables
 * to buttons and text views.
 *
 */
public class TintHelper {
    /**
     * A null view is ignored. A side whose resource id is 0 gets no drawable, so passing 0 for all
     * four sides clears them.
     */
    public static void addTintedCompoundDrawables(TextView textView, int tintColorId, int leftResourceId, int topResourceId, int rightResourceId, int bottomResourceId) {
        if (textView != null) {
            final Context context = textView.getContext();
            final Drawable left = createDrawable(tintColorId, leftResourceId, context);
            final Drawable top = createDrawable(tintColorId, topResourceId, context);
            final Drawable right = createDrawable(tintColorId, rightResourceId, context);
            final Drawable bottom = createDrawable(tintColorId, bottomResourceId, context);
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @SuppressWarnings("deprecation")
    public static Drawable createDrawable(int tintColor, int drawableId, Context context) {
        if (drawableId == 0) {
            return null;
        }

        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(drawableId)).mutate();
        // Here tintColor is a color resource id resolved through the context; SRC_IN then fills
        // the drawable's opaque shape with that color.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintColor));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @SuppressWarnings("deprecation")
    public static Drawable createDrawableFromColor(int tintColor, int drawableId, Context context) {
        if (drawableId == 0) {
            return null;
        }

        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(drawableId)).mutate();
        DrawableCompat.setTint(drawable, tintColor);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
