/*
 * Declares handles for a profile section, plus a ProfileSectionPresenter slot. The section has a
 * divider, an UnderlinedTextView title, a SaqRecyclerView list and a header of type
 * ItemPurchaseProfileGeneralBinding. A concrete subclass passes these through the constructor in
 * order and implements setViewModel to supply the presenter.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.badge.ProfileSectionPresenter;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.SaqRecyclerView;

public abstract class UnderlinedListBinding extends ViewDataBinding {
    public final View divider;
    public final ItemPurchaseProfileGeneralBinding header;
    public final SaqRecyclerView list;
    public final UnderlinedTextView title;

    protected ProfileSectionPresenter viewModel;

    protected UnderlinedListBinding(Object bindingComponent, View root, int localFieldCount
        ,View divider
        , ItemPurchaseProfileGeneralBinding header
        , SaqRecyclerView list
        , UnderlinedTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.header = header;
        this.list = list;
        this.title = title;
    }

    public abstract void setViewModel(ProfileSectionPresenter viewModel);
}
