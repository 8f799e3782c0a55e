/*
 * Holds three resource identifiers in public static fields that are not final.
 */
package app.ui;

public final class StringResourceIds {
    public static int firstResourceId = 2132017193;
    public static int secondResourceId = 2132017879;
    public static int thirdResourceId = 2132017880;
}
