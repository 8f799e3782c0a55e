package app.store;

import app.di4.ResourceKey;
import app.util2.StringUtils;
import i18n.Translator;

import java.io.Serializable;

/** Helper class to deal with reading the translation keys for taste tags */
public final class EvriRelLabels implements Serializable {

    /** Returns the translation for the given taste tag key, or null when no such key exists */
    public static String evriRelLabel(String key, Translator translator) {
        // A blank key gives the undefined-tag label rather than null.
        if (StringUtils.isBlank(key)) {
            return translator.translate(ResourceKey.TASTE_TAG_UNDEFINED);
        }
        try {
            // The key is appended as is: "SWEET" would look up TASTE_TAG_SWEET. valueOf is
            // case-sensitive, so any unknown spelling returns null.
            return translator.translate(ResourceKey.valueOf(String.format("TASTE_TAG_%s", key)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
