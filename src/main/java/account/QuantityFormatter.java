package account;

import java.util.Locale;

import numberformat.NumberFormatter;
import numberformat.NumberFormatterFactory;
import numberformat.NumberStyle;

import app.account.StoreConfigSource;

/**
 * A simple formatter for a quantity, grouping digits with spaces.
 */
public class QuantityFormatter implements StoreConfigSource {
    private final NumberFormatterFactory formatterFactory;
    private NumberFormatter formatter;

    public QuantityFormatter(NumberFormatterFactory formatterFactory) {
        this.formatterFactory = formatterFactory;
    }

    /**
     * Locale.US is used because its grouping separator is a comma, which format then replaces with
     * a space; with another locale that replace would have nothing to match. For example, 1234567
     * becomes "1 234 567". Fraction digits are disabled and at least one integer digit is kept, so
     * 0 formats as "0".
     */
    private NumberFormatter getFormatter() {
        // Created lazily with a fixed Locale.US.
        if (this.formatter == null) {
            this.formatter = formatterFactory.create(NumberStyle.DECIMAL, Locale.US);
            this.formatter.setMaximumFractionDigits(0);
            this.formatter.setMinimumIntegerDigits(1);
        }
        return this.formatter;
    }

    @Override
    public String format(int value) {
        // Group the digits with a space instead of a comma.
        return getFormatter().format(value).replace(",", " ");
    }
}
