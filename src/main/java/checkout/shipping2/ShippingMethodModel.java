/*
 * Contract for a shipping-method row that binds CartDisplayData: it exposes label, price and icon
 * values and show, hide and clear operations, and AbstractShippingMethodModel supplies the getters
 * from its property store.
 */
package checkout.shipping2;

import app.checkout.model.ShippingMethodBase;
import item.ItemModel;
import app.model4.CartDisplayData;
import binder.ComponentBinder;
import textview.TextModel;

public interface ShippingMethodModel extends ItemModel, ComponentBinder<CartDisplayData> {
    void clear();

    ShippingMethodViewModel getSecondaryLabel();

    void show();

    void hide();

    ShippingMethodBase getShippingMethodIcon();

    ShippingMethodViewModel getNextStepLabel();

    ShippingMethodViewModel getPriceLabel();

    void bind(CartDisplayData data);

    TextModel getSubtextLabel();
}
