/*
 * Holds eight public static int fields: five set to fixed literals and three copied from the
 * generated R class's anim entries fragment_enter, fragment_exit and hold.
 */
package app.resources4;

public final class AttrIds {
    public static int attrIdA = 2130771980;
    public static int attrIdB = 2130772050;
    public static int attrIdC = 2130772051;
    public static int attrIdD = 2130772052;
    public static int attrIdE = 2130772053;
    // The fragment swaps of the screens animate with these.
    public static int enterAnimation = com.norvabex.android.R.anim.fragment_enter;
    public static int exitAnimation = com.norvabex.android.R.anim.fragment_exit;
    /**
     * Reads the same R entry as AnimIds.screenTransition, so both fields start out with one value.
     */
    public static int holdAnimation = com.norvabex.android.R.anim.hold;
}
