/*
 * Holds the app bar, container and toolbar of a payment screen, plus a nested binding for the
 * toolbar layout, and keeps the payment form model. getViewModel returns whatever the subclass's
 * setViewModel last stored, so it is null before that setter runs.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

/**
 * Toolbar screen binding; toolbarLayout is held as a ViewPaymentContentBinding rather than a plain view.
 */
public abstract class ToolbarScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ViewPaymentContentBinding toolbarLayout;
    public final LinearLayout container;
    public final ToolbarView toolbar;
    protected app.payment.PaymentFormModelBase viewModel;

    protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ViewPaymentContentBinding toolbarLayout, LinearLayout container, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbarLayout = toolbarLayout;
        this.container = container;
        this.toolbar = toolbar;
    }

    public app.payment.PaymentFormModelBase getViewModel() {
        return viewModel;
    }

    /**
     * The nullable parameter lets callers pass null to clear the model.
     */
    public abstract void setViewModel(@Nullable app.payment.PaymentFormModelBase viewModel);
}
