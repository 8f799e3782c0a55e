/*
 * Holds ten public static int fields: nine set to fixed literals, and screenTransition, which is
 * copied from the generated R class's anim entry named hold.
 */
package app.resources4;

public final class AnimIds {
    public static int animIdA = 2131034114;
    public static int animIdB = 2131034115;
    public static int animIdC = 2131034117;
    public static int animIdD = 2131034120;
    public static int animIdE = 2131034123;
    public static int animIdF = 2131034124;
    public static int animIdG = 2131034125;
    public static int animIdH = 2131034126;
    public static int animIdI = 2131034127;
    public static int screenTransition = com.norvabex.android.R.anim.hold;
}
