/*
 * Holds one resource identifier in a public static field that is not final.
 */
package app.ui;

public final class ResourceIds {
    public static int resourceId = 2131427716;
}
