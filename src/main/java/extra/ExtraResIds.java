/*
 * Exposes one resource id through a public static field that can be reassigned.
 */
package extra;

public final class ExtraResIds {
    // Resource identifier.
    public static int id = 2131427770;
}
