package account;

import app.account.TextFormatter;
import app.di4.ResourceKey;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.util2.StringUtils;
import consent.dialog.ConsentArgs;
import i18n.LocaleHolder;
import i18n.Translator;
import injection.InjectionScopeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides the consent texts of the language dialogs (onboarding, settings, profile), read from the
 * translations in the language asked about.
 */
public final class OnboardingLinkProviderFactory extends ContextualBase<TextFormatter> {

    @Override
    public TextFormatter get() {
        return new ConsentTexts(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
    }

    /**
     * Texts are cached per language and entry point until clearFormats, which runs when the
     * language changes.
     */
    static final class ConsentTexts implements TextFormatter {
        private final Translator translator;
        private final Map<String, String> texts = new HashMap<>();

        ConsentTexts(Translator translator) {
            this.translator = translator;
        }

        private String text(String language, ConsentArgs.EntryPoint entryPoint, LocaleHolder key) {
            String cacheKey = language + "/" + entryPoint + "/" + key.getLocaleTag();
            String text = texts.get(cacheKey);
            if (text == null && language != null) {
                text = translator.lookup(language, key);
                // The translator answers a placeholder for a key it lacks in that language.
                if (text.equals(String.format("{missing translation %s}", key.getLocaleTag()))) {
                    text = "";
                }
                texts.put(cacheKey, text);
            }
            return text == null ? "" : text;
        }

        @Override
        public String formatTitle(String input, ConsentArgs.EntryPoint style) {
            return text(input, style, ResourceKey.SETTINGS_LANGUAGE_CONFIRM_TITLE);
        }

        @Override
        public String formatSubtitle(String input, ConsentArgs.EntryPoint style) {
            return text(input, style, ResourceKey.SETTINGS_LANGUAGE_WARNING_MESSAGE);
        }

        @Override
        public void clearFormats() {
            texts.clear();
        }

        /**
         * A language needs the consent dialog when it has a consent text; one without (the
         * default language) gets the plain confirmation.
         */
        @Override
        public boolean isValid(String input, ConsentArgs.EntryPoint pattern) {
            return StringUtils.isNotBlank(formatSubtitle(input, pattern));
        }

        @Override
        public String formatLabel(String label, ConsentArgs.EntryPoint style) {
            return text(label, style, ResourceKey.ACCEPT);
        }

        @Override
        public String formatCaption(String label, ConsentArgs.EntryPoint style) {
            return text(label, style, ResourceKey.CANCEL);
        }

        @Override
        public String formatHint(String input, ConsentArgs.EntryPoint style) {
            return text(input, style, ResourceKey.SETTINGS_LANGUAGE_CONFIRM_MESSAGE);
        }
    }
}
