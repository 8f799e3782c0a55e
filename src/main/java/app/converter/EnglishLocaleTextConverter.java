/*
 * Supplies "localeEn" as the entry LocaleTextConverter reads from a nested locale object.
 */
package app.converter;

public class EnglishLocaleTextConverter extends LocaleTextConverter {
    @Override
    String localeKey() {
        return "localeEn";
    }
}
