/*
 * Abstract holder for a list layout bound to a CardSection. The constructor passes the slot count
 * to ViewDataBinding and keeps the recycler, title, divider and root layout. Concrete subclasses
 * implement setViewModel, and viewModel is the protected field for the section.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.address2.CardSection;

public abstract class ListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final View divider;

    public final LinearLayout rootLayout;

    protected CardSection viewModel;

    protected ListBinding(final Object component, final View root, final int viewCount, final RecyclerView recyclerView, final TextView titleView, final View divider, final LinearLayout rootLayout) {
        super(component, root, viewCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(final CardSection p0);
}
