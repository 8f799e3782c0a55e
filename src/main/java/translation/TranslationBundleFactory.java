/*
 * Walks each top-level key of the parsed root and copies its nested locale-to-text entries into a
 * new map. The whole map then goes to the bundle, which wraps it read-only.
 */
package translation;

import app.response.ResponseObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a translation file's parsed JSON, {"key": {"fr": "...", "en": "..."}, ...}, into a bundle.
 */
public final class TranslationBundleFactory {

    private TranslationBundleFactory() {
    }

    public static TranslationBundle fromObject(ResponseObject root) {
        Map<String, Map<String, String>> translations = new HashMap<>();
        for (String key : root.keySet()) {
            ResponseObject texts = root.getObject(key);
            Map<String, String> byLocale = new HashMap<>();
            for (String locale : texts.keySet()) {
                byLocale.put(locale, texts.getString(locale));
            }
            // Each key gets its own map, so the locales of one key never mix with another's.
            translations.put(key, byLocale);
        }
        return new TranslationBundle(translations);
    }
}
