/*
 * Holds an app bar, a toolbar view and a nested CheckoutInspirePointsBinding for the toolbar
 * content, plus a bindable order-summary model. Subclasses store the model through setViewModel,
 * and getViewModel returns it, or null if none has been stored.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.cart.OrderSummaryPresenter;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @Bindable
    protected OrderSummaryPresenter mViewModel;
    /**
     * Kept as a binding object rather than a view, so the toolbar content has its own binding
     * instance alongside this one.
     */
    @NonNull
    public final CheckoutInspirePointsBinding toolbarContent;
    @NonNull
    public final ToolbarView toolbar;
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, CheckoutInspirePointsBinding toolbarContent
        , ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbarContent = toolbarContent;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable OrderSummaryPresenter viewModel);
    public OrderSummaryPresenter getViewModel() {
        return mViewModel;
    }
}
