/*
 * Holds a notice type and a shipping hint text. The hint is computed once, inside the constructor,
 * and only when the shipping value and both collaborators are non-null at that moment; otherwise
 * getHint returns null.
 */
package app.store;

import app.account.ValueFormatter;
import app.di4.ResourceKey;
import app.model4.NoticeType;
import app.model4.ShippingHintViewData;
import i18n.Translator;

public class ShippingHintItem extends RegisteredSerializable implements ShippingHintViewData {
    transient Translator translator;
    transient ValueFormatter pricing;
    private final NoticeType type;
    private String hint;

    public ShippingHintItem(NoticeType type, Double shipping) {
        this.type = type;
        if (shipping != null && null != translator && null != pricing) {
            hint = translator.translate(ResourceKey.ONBOARDING_LOGIN_SHIPPING, pricing.formatWeight(shipping));
        }
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public NoticeType type() {
        return type;
    }

}
