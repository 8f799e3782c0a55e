/*
 * Turns a country code into a text model holding the country's name in the current locale's
 * language. It returns an empty title when the locale is unset or when no name is found.
 */
package app.store;

import app.dialog.ComponentFactory;
import i18n.Translator;
import app.statistics.IxneLix;
import app.util2.StringUtils;
import textview.TextModel;

import java.util.Locale;

public class CountryNameProvider extends RegisteredSerializable implements ImageProvider {

    transient Translator resources;

    @Override
    public TextModel resolveImage(IxneLix.Property2 identification) {
        if (resources.getLocale() != null) {
            String countryCode = identification.getSecondaryPreferenceId();
            String currentLanguage = resources.getLocale();
            // The code is used as both the language and the country of the Locale, but only the
            // country part is displayed, in the Translator's language; for example, "DE" shown in
            // "en" gives "Germany".
            String countryName = new Locale(countryCode, countryCode)
                    .getDisplayCountry(new Locale(currentLanguage));

            if (!StringUtils.isBlank(countryName)) {
                return ComponentFactory.textOf(countryName);
            }
        }

        return ComponentFactory.createEmptyTitle();
    }

}
