/*
 * Contract for the delivery-date component: bound to a ShippingAddress, it exposes the day title,
 * the not-available message and the date rows, and accepts the chosen shipping option and the
 * checkout address.
 */
package app.checkout.delivery2;

import app.address.ShippingAddress;
import app.checkout.model.ShippingMethodBase;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

import java.util.List;

public interface DeliveryDateModel extends ComponentBinder<ShippingAddress>, ItemModel {
    TextModel getChosenDateNotAvailableMessage();

    List<HomeDeliveryView> getShippingDates();

    void setShippingOption(ShippingMethodBase shippingOption);

    TextModel getChooseDayTitle();

    void setCheckoutState(ShippingAddress shippingAddress);
}
