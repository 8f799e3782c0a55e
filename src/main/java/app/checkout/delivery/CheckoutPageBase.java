/*
 * Declares what a delivery page must provide: abstract getters for its flow context, error dialog,
 * store summary, box visibility and loading indicator, plus hooks for flow changes, state restore
 * and success or failure callbacks.
 */
package app.checkout.delivery;

import app.addressbook.AddressBookItemViewModel;

import checkout.NavigationRequest;

import binder.ComponentBinder;

import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;

import item.ItemModel;

import storedelivery.StoreDeliveryNavigation;

public abstract class CheckoutPageBase extends ValueHolder<StoreDeliveryNavigation> implements Model, ComponentBinder<NavigationRequest>, ItemModel {
    public abstract NavigationRequest getFlowContext();
    public abstract DialogModel getErrorPage();
    public abstract AddressBookItemViewModel getStoreAddressSummary();
    public abstract Boolean isInformationBoxHidden();
    public abstract Boolean isLongerTimesBoxHidden();
    public abstract ItemModel getLoadingIndicator();

    /**
     * These four hooks do nothing by default; StoreDeliveryPage overrides all of them.
     */
    public void onFlowContextChanged(NavigationRequest navigationRequest) {
    }

    public void restoreState() {
    }

    public void setFailureCallback(Runnable runnable) {
    }

    public void setSuccessCallback(Runnable runnable) {
    }
}
