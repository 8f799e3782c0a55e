/*
 * Abstract address-form presenter typed on a FormActionListener through ValueHolder, binding
 * NavigationRequest values; subclasses supply the form view, create button and loading indicator
 * models, and may override the ShippingAddress hook.
 */
package app.addressbook;

import app.address.ShippingAddress;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.row.RowModel;
import binder.ComponentBinder;
import checkout.NavigationRequest;
import item.ItemModel;

public abstract class FormPresenter extends ValueHolder<FormActionListener> implements Model, ComponentBinder<NavigationRequest> {

    public void onBind(ShippingAddress data) {
        // default no-op
    }

    public abstract AddressRowModel getFormView();

    public abstract RowModel getCreateButton();

    public abstract ItemModel getLoadingIndicator();

}
