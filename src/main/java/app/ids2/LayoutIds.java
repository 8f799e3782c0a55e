package app.ids2;

/**
 * Holds one layout resource identifier in a non-final static field.
 */
public final class LayoutIds {
    public static int layoutResId = 2131427455;
}
