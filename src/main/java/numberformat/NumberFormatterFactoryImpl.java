/*
 * Maps each NumberStyle to a java.text.NumberFormat and wraps it in a NumberFormatterImpl.
 */
package numberformat;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatterFactoryImpl implements NumberFormatterFactory {
    public NumberFormatterFactoryImpl() {
    }

    @Override
    public NumberFormatter create(NumberStyle style, Locale locale) {
        switch (style) {
            case DECIMAL:
                NumberFormat f = NumberFormat.getNumberInstance(locale);
                return new NumberFormatterImpl(f);
            // Percent instances multiply by 100: format(0.25) gives 25% in an English locale.
            case PERCENT:
                f = NumberFormat.getPercentInstance(locale);
                return new NumberFormatterImpl(f);

            // Ignores the locale argument and always uses English symbols with grouping off, so
            // 1234567.5 formats as 1234567.5.
            case NO_COMMA_DECIMAL:
                f = NumberFormat.getNumberInstance(Locale.ENGLISH);
                f.setGroupingUsed(false);
                return new NumberFormatterImpl(f);
        }
        // Reached only for a style with no case above; a null style throws NullPointerException at
        // the switch instead.
        throw new IllegalArgumentException("Unsupported style: " + style);
    }
}
