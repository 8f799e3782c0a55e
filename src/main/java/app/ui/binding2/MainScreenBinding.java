/*
 * Base for bindings of a form screen with two buttons, an app bar and toolbar, a scroll view, a
 * progress bar, a no-internet view, a frame container and two included ViewFormContentBinding
 * sections. Each is a final field assigned once by the constructor. The AddressRowBase view model
 * is stored by subclasses through setViewModel and read back through getViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressRowBase;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.SaqScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class MainScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ViewFormContentBinding includedHeader;
    @NonNull
    public final NoInternetView noInternetView;
    @NonNull
    public final AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final SaqScrollView scrollView;
    @NonNull
    public final ViewFormContentBinding includedFooter;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ToolbarView toolbar;
    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it as is.
     */
    protected AddressRowBase mViewModel;

    /**
     * Subclasses must pass views in exactly this order. Swapping the two ViewFormContentBinding
     * arguments, or the two Buttons, still compiles but binds the wrong views.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , AppBarLayout appBar
        , ViewFormContentBinding includedHeader
        , NoInternetView noInternetView
        , AccessibleMaterialProgressBar progressBar
        , SaqScrollView scrollView
        , ViewFormContentBinding includedFooter
        , FrameLayout container
        , ToolbarView toolbar
        ) {
        // The local field count passed up fixes how many observable slots the subclass can
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.appBar = appBar;
        this.includedHeader = includedHeader;
        this.noInternetView = noInternetView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.includedFooter = includedFooter;
        this.container = container;
        this.toolbar = toolbar;
    }
    /**
     * Accepts null; what a null model does to the views is left to the subclass.
     */
    public abstract void setViewModel(@Nullable app.addressbook.AddressRowBase ViewModel);
    @Nullable
    public app.addressbook.AddressRowBase getViewModel() {
        return mViewModel;
    }
}
