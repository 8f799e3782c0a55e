/*
 * Creates a DateFormatter from a string argument and a Locale.
 */
package scratch;

import java.util.Locale;

public interface DateFormatterFactory {
    DateFormatter create(String str, Locale locale);
}
