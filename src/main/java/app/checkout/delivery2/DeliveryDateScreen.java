/*
 * Abstract screen model for the delivery-date step. It declares the getters that a concrete screen
 * must supply: navigation, rows, titles, the date model and the view state. It also adds two
 * hooks, for checkout-state changes and delivery changes, that do nothing unless overridden.
 * ValueHolder carries a DeliveryListener for it.
 */
package app.checkout.delivery2;

import app.addressbook.AddressItemBase;
import app.checkout.model.ShippingMethodBase;
import delivery.DeliveryListener;
import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.model4.Identifiable;
import app.row.RowModel;
import checkout.NavigationRequest;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

public abstract class DeliveryDateScreen extends ValueHolder<DeliveryListener> implements Model, ComponentBinder<NavigationRequest>, ItemModel {
    public abstract DialogModel getNavigator();

    public abstract RowModel getDetailsModel();

    public abstract TextModel getDayTitle();

    public abstract NavigationRequest getPaymentModel();

    public abstract DeliveryDateModel getDateModel();

    public abstract AddressItemBase getDateSelector();

    public abstract ItemModel getViewState();

    public void onStateChanged(NavigationRequest checkoutState) {
    }

    /**
     * Receives the carrier together with the chosen date. The base implementation ignores both.
     */
    public void onDeliveryChanged(ShippingMethodBase deliveryMemthod, Identifiable shippingDate) {
    }
}
