/*
 * Keeps one resource id in a public static int field that is not final.
 */
package misc;

public final class MiscResIds {
    // Resource identifier.
    public static int id = 2131427711;
}
