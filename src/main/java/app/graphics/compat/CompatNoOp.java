/*
 * Offers one static method whose body is empty, so calling it has no effect.
 */
package app.graphics.compat;

public final class CompatNoOp {
    public static void noOp() {
    }
}
