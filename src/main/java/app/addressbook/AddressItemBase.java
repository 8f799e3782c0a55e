/*
 * Declares the read side of an address card: six abstract getters for its labels and buttons. It
 * also holds an AddressBookActions value through ValueHolder and is bound from a NavigationRequest
 * through ComponentBinder.
 */
package app.addressbook;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.row.RowModel;
import binder.ComponentBinder;
import checkout.NavigationRequest;
import textview.TextModel;

public abstract class AddressItemBase extends ValueHolder<AddressBookActions> implements Model, ComponentBinder<NavigationRequest> {
    public abstract TextModel getAddressName();

    public abstract RowModel getDeleteButton();

    public abstract RowModel getEditButton();

    public abstract TextModel getLongerDeliveryLabel();

    public abstract RowModel getShipHereButton();

    public abstract TextModel getStoreType();
}
