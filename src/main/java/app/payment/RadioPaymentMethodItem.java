/*
 * Payment option row whose radio image follows its on state. The constructor installs an
 * unselected image, then subscribes to IS_ON and switches that same image component between the
 * selected and unselected assets on each change.
 */
package app.payment;

import app.dialog.ComponentFactory;
import app.model.AssetKey;
import app.ui.properties.ImageComponent;

public class RadioPaymentMethodItem extends PaymentMethodItemModel {
    private final ImageComponent radioImage = ComponentFactory.createImage(AssetKey.RADIO_UNSELECTED);

    RadioPaymentMethodItem() {
        edit()
                .setRadioImage(radioImage)
                .apply();

        observeValue(PaymentMethodItemProperties.IS_ON)
                .doOnNext(getSubscriptions(), this, (isSelected, model) -> {
                    if (isSelected) {
                        model.radioImage.setImageResource(AssetKey.RADIO_SELECTED);
                    } else {
                        model.radioImage.setImageResource(AssetKey.RADIO_UNSELECTED);
                    }
                });
    }
}
