/*
 * Offers the checkout's payment methods as radio rows and keeps the chosen method in step with a
 * stored preference. The constructor subscribes to the native payment service's save-cards state.
 * On each emission it rebuilds the rows, reselects the method stored under previousPaymentMethod
 * or falls back to a new credit card, and hides the picker when fewer than two rows exist. Taps
 * select one row, setHidden swaps the selection to NONE and back, and reset() writes the current
 * method back to storage.
 */
package app.payment;

import app.core2.DeviceInfo;
import app.account.NativePaymentService;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.member.Platform;
import storage.KeyValueStorage;
import stream.ObjectStream;
import app.translation.TranslationKey;
import i18n.Translator;
import java.util.ArrayList;
import java.util.List;

public class PaymentMethodPicker extends PaymentOptionModel {
    private final Translator resources;
    private final DeviceInfo deviceInfo;
    private final NativePaymentService paymentSettings;
    private final KeyValueStorage preferences;

    /**
     * Set on every rebuild; while true, setHidden always hides the picker and leaves the selected
     * type alone.
     */
    private Boolean singleOption = false;

    /**
     * Last selected type other than NONE, restored when the picker is shown again.
     */
    private PaymentMethodType lastSelectedMethod;
    /**
     * Written only by setSelected and read only by onItemSelected.
     */
    private boolean hidden = false;

    PaymentMethodPicker(Translator resources, DeviceInfo deviceInfo, NativePaymentService paymentSettings,
                        KeyValueStorage preferences) {
        this.resources = resources;
        this.deviceInfo = deviceInfo;
        this.paymentSettings = paymentSettings;
        this.preferences = preferences;
        applyDefaults();

        newBuilder()
                .setTitle(resources.translate(ResourceKey.PAYMENT_TYPE_PICKER_TITLE))
                .apply();

        paymentSettings.getSaveCardsState().doOnNext(getListener(), this, (available, model) -> {
            List<PaymentMethodItem> items = buildItems(available);
            model.setPaymentOptions(items);

            // Example: rows [GOOGLE_PAY, NEW_CREDIT_CARD] with GOOGLE_PAY stored yield GOOGLE_PAY.
            // A stored APPLE_PAY with no such row yields NEW_CREDIT_CARD, matching the row
            // buildItems switched on.
            PaymentMethodType type = ObjectStream.of(items)
                    .filter(item -> item.getPaymentMethod() == getPreviousPaymentMethod())
                    .findFirst()
                    .map(PaymentMethodItem::getPaymentMethod)
                    .orElse(PaymentMethodType.NEW_CREDIT_CARD);
            // setHidden runs after singleOption is assigned inside its argument. With two or more
            // rows it reapplies lastSelectedMethod, which this call has just set to type.
            setPaymentMethodType(type);
            // With fewer than two options the picker stays hidden.
            model.setHidden(singleOption = model.getPaymentMethods().size() < 2);
        });
    }

    private RadioPaymentMethodItem createItem(PaymentMethodType type, AssetKey icon,
                                              ResourceKey label) {
        RadioPaymentMethodItem item = new RadioPaymentMethodItem();
        String title = resources.translate(label);
        item.edit()
                .setTitle(ComponentFactory.textOf(title))
                .setPaymentTypeImage(ComponentFactory.createAccessibleImage(icon, title))
                .setPaymentMethod(type)
                .setHidden(false)
                .setOn(type == getPreviousPaymentMethod())
                .apply();
        item.setTap(data -> onItemSelected(item));
        return item;
    }

    private List<PaymentMethodItem> buildItems(Boolean applePayAvailable) {
        List<PaymentMethodItem> result = new ArrayList<>();

        // Rows are added in a fixed order: at most one platform-specific row first, when its
        // conditions hold, then the credit card row last. The list therefore has one or two rows.
        if (deviceInfo.getPlatform() == Platform.IOS && applePayAvailable &&
                paymentSettings.isSandbox()) {
            result.add(createItem(PaymentMethodType.APPLE_PAY,
                    AssetKey.PAYMENT_APPLE_PAY,
                    ResourceKey.PAYMENT_TYPE_APPLE_PAY));
        }
        if (deviceInfo.getPlatform() == Platform.ANDROID && applePayAvailable &&
                paymentSettings.isCalleliaEnabled()) {
            result.add(createItem(PaymentMethodType.GOOGLE_PAY,
                    AssetKey.PAYMENT_GOOGLE_PAY,
                    ResourceKey.PAYMENT_TYPE_GOOGLE_PAY));
        }
        PaymentMethodItemModel creditCardItem = createItem(PaymentMethodType.NEW_CREDIT_CARD,
                AssetKey.PAYMENT_CREDIT_CARD,
                ResourceKey.PAYMENT_TYPE_ADD_CREDIT_CARD);
        result.add(creditCardItem);

        // If the stored method has no row here, createItem switched no row on, so the credit card
        // row is turned on.
        if (!ObjectStream.of(result).anyMatch(PaymentMethodItem::isOn)) {
            creditCardItem.setOn(true);
        }

        return result;
    }

    private PaymentMethodType getPreviousPaymentMethod() {
        try {
            // An unknown stored name makes valueOf throw IllegalArgumentException, which falls
            // back to NEW_CREDIT_CARD.
            final String previousPaymentMethod = preferences.getString("previousPaymentMethod",
                    PaymentMethodType.NEW_CREDIT_CARD.name());
            return PaymentMethodType.valueOf(previousPaymentMethod);
        } catch (IllegalArgumentException ill) {
            return PaymentMethodType.NEW_CREDIT_CARD;
        }
    }

    /**
     * Taps are ignored while setSelected has set the hidden flag. That flag is separate from
     * setHidden.
     */
    private void onItemSelected(PaymentMethodItem selected) {
        if (hidden) {
            return;
        }

        // Identity comparison switches on exactly the tapped row and switches off all others.
        for (PaymentMethodItem item : getPaymentMethods()) {
            item.setOn(item == selected);
        }
        setPaymentMethodType(selected.getPaymentMethod());
    }

    @Override
    public void setSelected(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void reset() {
        // While the picker is hidden the type is NONE, so that name is stored. The next build
        // finds no NONE row and falls back to NEW_CREDIT_CARD.
        preferences.putString("previousPaymentMethod", getPaymentMethodType().name());
    }

    @Override
    public void setHidden(Boolean hidden) {
        if (singleOption) {
            super.setHidden(true);
            return;
        }

        // Hiding sets NONE without losing lastSelectedMethod, because setPaymentMethodType skips
        // NONE; showing the picker again restores it.
        if (hidden) {
            setPaymentMethodType(PaymentMethodType.NONE);
        } else {
            setPaymentMethodType(lastSelectedMethod);
        }
        super.setHidden(hidden);
    }

    @Override
    public void setPaymentMethodType(PaymentMethodType type) {
        if (type != PaymentMethodType.NONE) {
            lastSelectedMethod = type;
        }
        super.setPaymentMethodType(type);
    }
}
