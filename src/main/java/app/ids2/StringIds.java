/*
 * Holds one public, non-final string resource id written as an integer literal rather than read
 * from R.
 */
package app.ids2;

public final class StringIds {
    public static int stringResId = 2131624003;
}
