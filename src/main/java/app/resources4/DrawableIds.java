package app.resources4;

/**
 * Two name series share this class: idA through idZ followed by idA0 and idB0, and drawableIdA
 * through drawableIdZ. Within each series the values rise in declaration order, and the two ranges
 * do not overlap. Every drawableId value is below idA. The fields are not final, so they cannot be
 * switch case labels.
 */
public final class DrawableIds {
    public static int idA = 2131166248;
    public static int idB = 2131166453;
    public static int idC = 2131166456;
    public static int idD = 2131166459;
    public static int idE = 2131166551;
    public static int idF = 2131166553;
    public static int idG = 2131166554;
    public static int idH = 2131166557;
    public static int idI = 2131166564;
    public static int idJ = 2131166583;
    public static int idK = 2131166584;
    public static int idL = 2131166587;
    public static int idM = 2131166588;
    public static int idN = 2131166590;
    public static int idO = 2131166593;
    public static int idP = 2131166596;
    public static int idQ = 2131166599;
    public static int idR = 2131166600;
    public static int idS = 2131166602;
    public static int idT = 2131166605;
    public static int idU = 2131166606;
    public static int idV = 2131166615;
    public static int idW = 2131166617;
    public static int idX = 2131166618;
    public static int idY = 2131166619;
    public static int idZ = 2131166621;
    public static int drawableIdA = 2131165275;
    /**
     * idA0 sits between drawableIdA and drawableIdB only in declaration order. By value it
     * continues the idA to idZ series.
     */
    public static int idA0 = 2131166623;
    public static int drawableIdB = 2131165278;
    public static int idB0 = 2131166631;
    public static int drawableIdC = 2131165281;
    public static int drawableIdD = 2131165283;
    public static int drawableIdE = 2131165288;
    public static int drawableIdF = 2131165289;
    public static int drawableIdG = 2131165303;
    public static int drawableIdH = 2131165319;
    public static int drawableIdI = 2131165320;
    public static int drawableIdJ = 2131165321;
    public static int drawableIdK = 2131165441;
    public static int drawableIdL = 2131165461;
    public static int drawableIdM = 2131165464;
    public static int drawableIdN = 2131165511;
    public static int drawableIdO = 2131165512;
    public static int drawableIdP = 2131165514;
    public static int drawableIdQ = 2131165515;
    public static int drawableIdR = 2131165527;
    public static int drawableIdS = 2131165530;
    public static int drawableIdT = 2131165531;
    public static int drawableIdU = 2131165535;
    public static int drawableIdV = 2131165536;
    public static int drawableIdW = 2131166164;
    public static int drawableIdX = 2131166165;
    public static int drawableIdY = 2131166166;
    public static int drawableIdZ = 2131166167;
}
