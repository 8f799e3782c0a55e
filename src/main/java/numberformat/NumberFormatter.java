/*
 * Locale-aware number formatting with adjustable integer and fraction digits.
 */
package numberformat;

public interface NumberFormatter {
    void setMaximumFractionDigits(int frac);
    void setMinimumIntegerDigits(int frac);
    void setMinimumFractionDigits(int frac);
    String format(double value);
}
