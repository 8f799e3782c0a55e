/*
 * Adapts a java.text.NumberFormat to NumberFormatter, passing each call straight through.
 */
package numberformat;

import java.text.NumberFormat;

class NumberFormatterImpl implements NumberFormatter {
    /**
     * Mutable and kept between calls: digit settings persist for every later format call.
     */
    private final NumberFormat numberFormat;

    public NumberFormatterImpl(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    @Override
    public void setMaximumFractionDigits(int frac) {
        numberFormat.setMaximumFractionDigits(frac);
    }

    @Override
    public void setMinimumIntegerDigits(int frac) {
        // Example with a US decimal format: after setMinimumIntegerDigits(2), format(5) gives 05.
        numberFormat.setMinimumIntegerDigits(frac);
    }

    @Override
    public void setMinimumFractionDigits(int frac) {
        numberFormat.setMinimumFractionDigits(frac);
    }

    @Override
    public String format(double value) {
        return numberFormat.format(value);
    }
}
