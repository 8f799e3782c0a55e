/*
 * Abstract holder for the views of a list layout and for the AbstractPointsBubbleModel a subclass
 * binds to them. The views are a divider, title, subtitle, icon, vertical and horizontal lists,
 * and an action label and button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product2.AbstractPointsBubbleModel;

import com.norvabex.android.common.view.SaqRecyclerView;

public abstract class ListActionBinding extends ViewDataBinding {

    public final View dividerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView listView;
    public final ImageView iconView;
    public final SaqRecyclerView horizontalListView;
    public final TextView actionLabel;
    public final Button actionButton;
    /**
     * Never assigned in this class.
     */
    protected AbstractPointsBubbleModel viewModel;

    /**
     * Each argument is stored in the field of the same name. The RecyclerView comes before the
     * SaqRecyclerView in the parameter list.
     */
    protected ListActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, TextView titleView, TextView subtitleView, RecyclerView listView
        , ImageView iconView, SaqRecyclerView horizontalListView, TextView actionLabel
        , Button actionButton
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.iconView = iconView;
        this.horizontalListView = horizontalListView;
        this.actionLabel = actionLabel;
        this.actionButton = actionButton;
    }

    /**
     * Accepts null; each concrete subclass defines how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable AbstractPointsBubbleModel viewModel);

}
