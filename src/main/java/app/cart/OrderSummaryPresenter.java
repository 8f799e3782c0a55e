/*
 * Abstract read-side contract for the order summary: typed getters for its sections, a load flag,
 * a status and an action button, plus an abstract reload. It holds an OrderSummaryListener value,
 * acts as a dialog Model and binds NavigationRequest components. OrderSummaryPresenterState
 * supplies the getters from a keyed store.
 */
package app.cart;

import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;

import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;

import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;

import app.incentive.AbstractInspirePointsCard;

import checkout.NavigationRequest;

import item.ItemModel;

import binder.ComponentBinder;

import textview.TextModel;

public abstract class OrderSummaryPresenter extends ValueHolder<OrderSummaryListener> implements Model, ComponentBinder<NavigationRequest> {

    public abstract AddressBookItemViewModel getPaymentInfo();

    public abstract DialogModel getDeliveryOption();

    public abstract AbstractInspirePointsCard getCartTotals();

    public abstract AddressItemBase getPriceBreakdown();

    public abstract TextModel getTitleLabel();

    public abstract LabelPair getShippingInfo();

    public abstract TextModel getSubtitleLabel();

    public abstract ItemModel getLoadingIndicator();

    public abstract CartSummaryContract getStatus();

    public abstract boolean isLoaded();

    public abstract ActionButtonModel getCartSummary();

    /**
     * Empty by default, so a subclass that does not override it ignores cart item changes.
     */
    public void onCartItemChanged(NavigationRequest navigationRequest) {
    }

    public abstract void reload();


}
