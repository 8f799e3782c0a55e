/*
 * Holds one static, non-final int string identifier that callers read directly.
 */
package app.ids;

public final class StringRes {
	public static int stringId = 0x7f150149;
}
