/*
 * Declares conversions of int, float and double values, and of a string, into strings.
 */
package app.account;

public interface ValueFormatter {
    String formatInt(int i);

    String formatFloat(float v);

    String formatPrice(double v);

    String formatWeight(double v);

    String escapeValue(String value);

    String formatPercent(double v);
}
