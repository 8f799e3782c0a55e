/*
 * Holds two public, non-final drawable resource ids written as integer literals.
 */
package app.ids2;

public final class DrawableIds {
    public static int iconResId = 2131230859;
    public static int titleResId = 2131230860;
}
