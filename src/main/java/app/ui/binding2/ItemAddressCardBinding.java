/*
 * Declares the view handles for an address book section, plus an AddressBookSection slot. The
 * section has a RecyclerView list, an empty-state TextView and a divider. A concrete subclass
 * passes these through the constructor in order and implements setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addressbook.AddressBookSection;

public abstract class ItemAddressCardBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView emptyText;
    public final View divider;

    protected AddressBookSection viewModel;

    protected ItemAddressCardBinding(Object bindingComponent, View root, int localFieldCount
        ,RecyclerView list
        , TextView emptyText
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    public abstract void setViewModel(AddressBookSection viewModel);
}
