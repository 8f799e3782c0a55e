/*
 * Read side of one shipping-method option: its text labels, selection toggle, image, loading
 * indicator and config-hidden flag; ShippingMethodViewModelImpl reads each from a store keyed by
 * ShippingMethodBindings.
 */
package checkout.shipping2;

import item.ItemModel;
import app.toggle.ToggleState;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public interface ShippingMethodViewModel extends ItemModel {
    TextModel getReducedLabel();

    TextModel getShippingNextStepLabel();

    TextModel getStrikethroughPriceLabel();

    TextModel getSubtextLabel();

    ToggleState getSelectedMethodSwitch();

    TextModel getPriceLabel();

    BindableComponent getShippingMethodImage();

    ItemModel getLoadingIndicator();

    Boolean isHiddenByConfig();

    TextModel getShippingMethodLabel();
}
