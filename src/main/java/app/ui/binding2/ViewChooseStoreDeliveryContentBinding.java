package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.checkout.delivery.CheckoutPageBase;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

/**
 * Base of the store delivery chooser's binding (view_choose_store_delivery_content): its loading
 * and error states and its toolbar section, driven by the checkout page state.
 */
public abstract class ViewChooseStoreDeliveryContentBinding extends ViewDataBinding {
    public final AccessibleMaterialProgressBar progressBar;
    public final BaseItemBinding toolbar;
    public final ErrorPageView errorPage;
    @Nullable
    protected CheckoutPageBase state;

    protected ViewChooseStoreDeliveryContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AccessibleMaterialProgressBar progressBar, BaseItemBinding toolbar, ErrorPageView errorPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.errorPage = errorPage;
    }

    public abstract void setState(@Nullable CheckoutPageBase state);
}
