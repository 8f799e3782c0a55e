/*
 * Exposes sixteen views of a checkout screen as final fields, fixed once through the protected
 * constructor. They include a points view, two scrolling lists, an error page, a progress bar and
 * a nested model layout. A subclass passes the views in by position and calls through to the base
 * binding. It then implements setViewModel to bind an OrderSummaryPresenter into them.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.OrderSummaryPresenter;

public abstract class CheckoutInspirePointsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.norvabex.android.common.view.CheckoutInspirePointsView inspirePointsView;
    /**
     * One of two SaqRecyclerView fields; listView is a different view of the same type, so choose
     * by field name, not by type.
     */
    @NonNull
    public final com.norvabex.android.common.view.SaqRecyclerView recyclerView;
    @NonNull
    public final com.norvabex.android.common.view.ErrorPageView errorPage;
    /**
     * A nested binding rather than a view, so the included layout's own views are reached through
     * it.
     */
    @NonNull
    public final ModelBinding modelBinding;
    @NonNull
    public final com.norvabex.android.common.view.SaqNestedScrollView scrollView;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final com.norvabex.android.view.AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final com.norvabex.android.common.view.SaqRecyclerView listView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout buttonsContainer;
    @NonNull
    public final android.widget.LinearLayout footerContainer;
    /**
     * Holds the presenter for subclasses; this class never reads or writes it, so its use lives in
     * the setViewModel implementations.
     */
    protected OrderSummaryPresenter mViewModel;

    /**
     * Argument order must match the field order. Several slots share a type (three LinearLayouts,
     * two Views, two SaqRecyclerViews, two TextViews), so swapped arguments still compile but bind
     * the wrong views.
     */
    protected CheckoutInspirePointsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.norvabex.android.common.view.CheckoutInspirePointsView inspirePointsView
        , com.norvabex.android.common.view.SaqRecyclerView recyclerView
        , com.norvabex.android.common.view.ErrorPageView errorPage
        , ModelBinding modelBinding
        , com.norvabex.android.common.view.SaqNestedScrollView scrollView
        , View headerDivider
        , android.widget.ImageView logoImage
        , com.norvabex.android.view.AccessibleMaterialProgressBar progressBar
        , View footerDivider
        , com.norvabex.android.common.view.SaqRecyclerView listView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.LinearLayout buttonsContainer
        , android.widget.LinearLayout footerContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rootLayout = rootLayout;
        this.inspirePointsView = inspirePointsView;
        this.recyclerView = recyclerView;
        this.errorPage = errorPage;
        this.modelBinding = modelBinding;
        this.scrollView = scrollView;
        this.headerDivider = headerDivider;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.footerDivider = footerDivider;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonsContainer = buttonsContainer;
        this.footerContainer = footerContainer;
    }
    /**
     * Takes null as well as a presenter; the binding logic is left to each concrete subclass.
     */
    public abstract void setViewModel(@Nullable OrderSummaryPresenter viewModel);
}
