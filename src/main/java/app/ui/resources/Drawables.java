package app.ui.resources;

/**
 * Values are set once in the static block. They run consecutively from 0x7f020000 to 0x7f020007 in
 * declaration order.
 */
public final class Drawables {
    public static int drawableOne;
    public static int drawableTwo;
    public static int drawableThree;
    public static int drawableFour;
    public static int drawableFive;
    public static int drawableSix;
    public static int drawableSeven;
    public static int drawableEight;

    static {
        drawableOne = 0x7f020000;
        drawableTwo = 0x7f020001;
        drawableThree = 0x7f020002;
        drawableFour = 0x7f020003;
        drawableFive = 0x7f020004;
        drawableSix = 0x7f020005;
        drawableSeven = 0x7f020006;
        drawableEight = 0x7f020007;
    }
}
