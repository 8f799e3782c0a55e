/*
 * Holds a single public static int that is not final, so any code can reassign it.
 */
package app.graphics.compat;

public final class GraphicsResIds {
    // Resource identifier.
    public static int id = 2131428001;
}
