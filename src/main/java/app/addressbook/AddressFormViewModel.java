/*
 * Abstract contract for an address form view model: it holds an AddressSelectionListener2 value,
 * binds AddressFormOptions, and exposes two button rows, a selection text, a loading item and a
 * hidden flag.
 */
package app.addressbook;

import app.dialog.Model;
import app.dialog.ValueHolder;
import item.ItemModel;
import binder.ComponentBinder;
import app.row.RowModel;
import textview.TextModel;

public abstract class AddressFormViewModel extends ValueHolder<AddressSelectionListener2>
    implements Model, ComponentBinder<AddressFormOptions> {

    public abstract RowModel getPrimaryButton();

    public abstract RowModel getSecondaryButton();

    public abstract TextModel getAddressSelection();

    public abstract ItemModel getLoadingIndicator();

    public abstract Boolean isHidden();
}
