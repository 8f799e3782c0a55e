/*
 * Holds the views of an inspire bubble layout for data binding. The constructor passes the root
 * and the observed field count to ViewDataBinding, then keeps each view as a final reference that
 * subclasses write to when binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.product2.InspirePoint;

/**
 * Base binding for an InspirePoint. headerView is an included binding, not a plain view.
 * Subclasses implement setViewModel.
 */
public abstract class ViewProductDetailInspireBubbleBinding extends ViewDataBinding {

    public final TextView title;

    public final OfferItemBinding headerView;

    public final TextView description;

    public final View divider;

    /**
     * Protected with no setter here, so only subclasses or this package assign it.
     */
    protected InspirePoint viewModel;

    protected ViewProductDetailInspireBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , OfferItemBinding headerView
        , TextView description
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.headerView = headerView;
        this.description = description;
        this.divider = divider;
    }

    public abstract void setViewModel(InspirePoint viewModel);
}
