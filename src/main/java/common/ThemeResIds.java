/*
 * Holds a single theme-related resource id in a mutable public static field.
 */
package common;

public final class ThemeResIds {
    // Resource identifier.
    public static int id = 2132084266;
}
