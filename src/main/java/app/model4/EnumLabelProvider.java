/*
 * Serializable label holder for an enum key; getLabel asks the transient Translator, filled by
 * LabelInjector, to translate the locale holder, and toString returns that same label.
 */
package app.model4;

import app.store.RegisteredSerializable;

import i18n.LocaleHolder;

import i18n.Translator;

public class EnumLabelProvider<E extends Enum> extends RegisteredSerializable {

    private final E key;
    private final LocaleHolder locale;

    transient Translator translator;

    public EnumLabelProvider(E key, LocaleHolder locale) {
        this.key = key;
        this.locale = locale;
    }

    public String getLabel() {
        return translator.translate(locale);
    }

    @Override
    public String toString() {
        return getLabel();
    }

}
