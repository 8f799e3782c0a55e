package app.ids2;

/**
 * Three style resource identifiers held in non-final, reassignable static fields.
 */
public final class StyleIds {
    public static int firstStyleResId = 2132084269;
    public static int secondStyleResId = 2132084270;
    public static int thirdStyleResId = 2132084271;
}
