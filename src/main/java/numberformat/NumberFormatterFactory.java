/*
 * Creates a NumberFormatter for a given NumberStyle and Locale.
 */
package numberformat;

import java.util.Locale;

public interface NumberFormatterFactory {
    NumberFormatter create(NumberStyle style, Locale locale);
}
