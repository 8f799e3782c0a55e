/*
 * Base for a selected-address card that holds a CheckoutView value and binds to a NamedHandle;
 * subclasses supply the card, its title label and its create-address button.
 */
package app.addressbook;

import app.cart.CheckoutView;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.model.NamedHandle;
import app.row.RowModel;
import binder.ComponentBinder;
import textview.TextModel;

public abstract class AddressBookItemViewModel
    extends ValueHolder<CheckoutView>
    implements Model, ComponentBinder<NamedHandle>
{
    public abstract RowModel getCreateAddressButton();

    public abstract AddressItemBase getCard();

    public abstract TextModel getCardTitle();
}
