/*
 * Holds two static, non-final int identifiers that callers read or reassign.
 */
package app.ids;

public final class ColorRes {
	public static int primaryColorId = 0x7f06003d;
	public static int secondaryColorId = 0x7f06003e;
}
