package translation;

import java.util.Collections;
import java.util.Map;

/**
 * The texts of a translation file: for each key, the text of each locale that holds one.
 */
public final class TranslationBundle {

    private final Map<String, Map<String, String>> translations;

    public TranslationBundle(Map<String, Map<String, String>> translations) {
        this.translations = Collections.unmodifiableMap(translations);
    }

    /** Key, then locale, to text. */
    public Map<String, Map<String, String>> getTranslations() {
        return translations;
    }
}
