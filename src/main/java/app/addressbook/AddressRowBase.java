/*
 * Declares the read side of an address row: two form-model labels, a delete button and an action
 * item. It holds an AddressSelectionListener and is bound from a NavigationRequest.
 */
package app.addressbook;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.row.RowModel;
import binder.ComponentBinder;
import checkout.NavigationRequest;
import item.ItemModel;

public abstract class AddressRowBase extends ValueHolder<AddressSelectionListener> implements Model, ComponentBinder<NavigationRequest> {
    public abstract AddressFormViewModel getPrimaryLabel();

    public abstract RowModel getDeleteButton();

    public abstract AddressFormViewModel getSecondaryLabel();

    public abstract ItemModel getActionButton();
}
