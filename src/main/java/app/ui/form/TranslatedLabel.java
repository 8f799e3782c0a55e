package app.ui.form;

import app.util2.StringUtils;

/**
 * Label whose text is passed through a {@link Translator} unless it is blank.
 */

public class TranslatedLabel extends TextField2 {
    private final Translator translator;

    public interface Translator {
        String translate(String text);
    }

    public TranslatedLabel(Translator translator) {
        this.translator = translator;
        build();
    }

    /**
     * Blank text skips the translator. Otherwise a null translation falls back to the original
     * text.
     */
    @Override
    public void setText(String text) {
        if (StringUtils.isBlank(text)) {
            super.setText(text);
            return;
        }

        // Falls back to the original text when no translation is available
        String translatedText = this.translator.translate(text);
        super.setText(translatedText != null ? translatedText : text);
    }
}
