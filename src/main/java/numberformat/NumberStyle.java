/*
 * Formatting styles that NumberFormatterFactoryImpl can build.
 */
package numberformat;

public enum NumberStyle {
    DECIMAL, PERCENT, NO_COMMA_DECIMAL
}
