/*
 * Review popup data that keeps the notice type and the product's name, which is read once from the
 * product at construction, so the product must not be null. The title, message and close-button
 * text are fetched from the transient Translator on every call. ReviewPopupViewDataInjector fills
 * that translator, and until it does, those three getters throw NullPointerException while type
 * and product name still work.
 */
package app.model4;

import app.model.MagentoProductBase;

import app.store.RegisteredSerializable;

import i18n.Translator;

import app.di4.ResourceKey;

public class ReviewPopupViewDataImpl extends RegisteredSerializable implements ReviewPopupViewData {

    private final NoticeType type;
    private final String name;

    transient Translator translator;

    public ReviewPopupViewDataImpl(NoticeType type, MagentoProductBase product) {
        this.type = type;
        this.name = product.name();
    }

    @Override
    public NoticeType type() {
        return type;
    }

    @Override
    public String getTitle() {
        return translator.translate(ResourceKey.REVIEW_CONFIRMATION_TITLE);
    }

    @Override
    public String getMessage() {
        return translator.translate(ResourceKey.REVIEW_CONFIRMATION_MESSAGE);
    }

    @Override
    public String getProductName() {
        return name;
    }

    @Override
    public String getCloseButtonText() {
        return translator.translate(ResourceKey.BUTTON_CLOSE);
    }
}
