/*
 * Base for a data-bound layout that pairs a recycler view with an empty-state text view. The
 * PaymentOptionView it binds is held in a protected field that subclasses fill through setItems,
 * while the view fields are fixed at construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqRecyclerView;

import app.payment.PaymentOptionView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final SaqRecyclerView recyclerView;
    protected PaymentOptionView items;

    public abstract void setItems(PaymentOptionView paymentOptionView);

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, SaqRecyclerView recyclerView2, TextView emptyText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView2;
        this.emptyText = emptyText2;
    }
}
