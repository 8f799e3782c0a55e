/*
 * Exposes one resource id as a public static int that is not final.
 */
package common;

public final class CommonResIds {
    // Resource identifier.
    public static int id = 2130968993;
}
