/*
 * Exposes a product detail layout made of a LinearLayout root and four included sub-bindings. It
 * also carries a BadgeSectionPresenter variable. Subclasses find the views, pass them through the
 * constructor and implement setViewModel, which is how callers supply or clear the presenter.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeSectionPresenter;

public abstract class BaseProductDetailBinding extends ViewDataBinding {

    @NonNull
    public final RootViewBinding dradaDorBanner;

    @NonNull
    public final RecyclerPanelBinding productImageSection;

    @NonNull
    public final RecyclerViewBinding productNameSection;

    @NonNull
    public final ViewPurchaseProfilePreferredProductsBinding productDetailedInfo;

    @NonNull
    public final LinearLayout root;

    /**
     * Holds the last presenter given to setViewModel. It is protected so the concrete subclass can
     * read it while binding, and it is null until one is set.
     */
    protected BadgeSectionPresenter viewModel;

    protected BaseProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RootViewBinding dradaDorBanner, RecyclerPanelBinding productImageSection, RecyclerViewBinding productNameSection, ViewPurchaseProfilePreferredProductsBinding productDetailedInfo, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dradaDorBanner = dradaDorBanner;
        this.productImageSection = productImageSection;
        this.productNameSection = productNameSection;
        this.productDetailedInfo = productDetailedInfo;
        this.root = root;
    }

    /**
     * Accepts null, so callers may detach the presenter; what the views show then is up to the
     * implementing subclass.
     */
    public abstract void setViewModel(@Nullable BadgeSectionPresenter viewModel);

}
