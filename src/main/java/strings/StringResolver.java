package strings;

import i18n.LocaleHolder;
import i18n.Translator;

/**
 * Static access to the translator that AppServices installs at start, for bindings that have no
 * injected Translator. resolve throws until install has run.
 */
public final class StringResolver {

    private static Translator translator;

    private StringResolver() {
    }

    public static void install(Translator installed) {
        translator = installed;
    }

    public static Translator getTranslator() {
        if (translator == null) {
            throw new IllegalStateException("No translator installed.");
        }
        return translator;
    }

    public static String resolve(LocaleHolder key) {
        return getTranslator().translate(key);
    }
}
