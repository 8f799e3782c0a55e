/*
 * Checks the number formatters: the decimal style follows the locale, the no-comma style ignores
 * it, percent scales by 100, and the digit limits apply.
 */
package numberformat;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

public class NumberFormatterFactoryImplTest {

    private final NumberFormatterFactory factory = new NumberFormatterFactoryImpl();

    @Test
    public void decimalFollowsTheLocaleWhileNoCommaDecimalIgnoresIt() {
        NumberFormatter decimal = factory.create(NumberStyle.DECIMAL, Locale.US);
        // US style groups thousands with a comma and uses a dot for decimals.
        assertEquals("1,234.5", decimal.format(1234.5));

        NumberFormatter plain = factory.create(NumberStyle.NO_COMMA_DECIMAL, Locale.FRENCH);
        plain.setMinimumFractionDigits(2);
        // The French locale is ignored, so there is no grouping and a dot decimal; a minimum of 2
        // fraction digits pads 1234.5 to 1234.50.
        assertEquals("1234.50", plain.format(1234.5));
    }

    @Test
    public void percentMultipliesByHundredAndDigitSettingsApply() {
        NumberFormatter percent = factory.create(NumberStyle.PERCENT, Locale.US);
        // 0.25 × 100 is 25, shown with a % sign.
        assertEquals("25%", percent.format(0.25));

        NumberFormatter rounded = factory.create(NumberStyle.DECIMAL, Locale.US);
        rounded.setMaximumFractionDigits(1);
        rounded.setMinimumIntegerDigits(2);
        // 3.14159 is cut to 1 fraction digit, 3.1, and padded to 2 integer digits, 03.1.
        assertEquals("03.1", rounded.format(3.14159));
    }
}
