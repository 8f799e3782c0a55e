package app.converter;

/**
 * Reads the French entry of a per-locale text object.
 */
public class FrenchLocaleTextConverter extends LocaleTextConverter {
    @Override
    String localeKey() {
        // This must match the French key inside the locale object.
        return "localeFr";
    }
}
