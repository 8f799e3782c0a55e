/*
 * Declares the action button, icon, divider and recycler view of a more-item layout and requires
 * subclasses to bind a SocialMediaItem into them through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import account.menu.SocialMediaItem;
import com.norvabex.android.common.view.SaqRecyclerView;

public abstract class ViewMoreItemBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView icon;

    public final View divider;

    public final SaqRecyclerView recyclerView;

    protected SocialMediaItem viewModel;

    protected ViewMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView icon
        , View divider
        , SaqRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations keep the item in the protected viewModel field, which the binding reads when
     * the views are next updated.
     */
    public abstract void setViewModel(SocialMediaItem viewModel);
}
