/*
 * Holds one static, non-final int layout identifier that callers read directly.
 */
package app.ids;

public final class LayoutRes {
	public static int layoutId = 0x7f0400d0;
}
