/*
 * Language constants, each with a key from getKey and a two-letter code; getLanguageCode returns
 * "fr" for FRENCH and "en" otherwise.
 */
package user.profile;

import keyed.KeyedEnum;

public enum Language implements KeyedEnum {
    FRENCH("FRANCAIS"),
    ENGLISH("ANGLAIS");

    private final String key;

    Language(final String key) {
        this.key = key;
    }

    public String getLanguageCode() {
        if (this.equals(FRENCH)) {
            return "fr";
        } else {
            return "en";
        }
    }

    @Override
    public String getKey() {
        return key;
    }
}
