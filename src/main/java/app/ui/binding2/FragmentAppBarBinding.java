/*
 * Abstract holder for an address form screen's layout. It exposes the toolbar, app bar, scroll
 * view, progress, no-internet and button views and an included form-content binding as public
 * final fields, each assigned once by the subclass constructor. It keeps an AddressFormViewModel
 * that subclasses store through setViewModel and callers read back.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.addressbook.AddressFormViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class FragmentAppBarBinding extends ViewDataBinding {

    public final Button backButton;

    public final AppBarLayout appBar;

    public final ViewFormContentBinding shippingPeriodInfo;

    public final SaqNestedScrollView scrollView;

    public final NoInternetView noInternetView;

    public final AccessibleMaterialProgressBar progressBar;

    public final FrameLayout container;

    public final ToolbarView toolbar;

    public final View rootView;

    /**
     * Protected so that a subclass's setViewModel can assign it; it stays null until set.
     */
    protected AddressFormViewModel viewModel;

    protected FragmentAppBarBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, AppBarLayout appBar, ViewFormContentBinding shippingPeriodInfo, SaqNestedScrollView scrollView, NoInternetView noInternetView, AccessibleMaterialProgressBar progressBar, FrameLayout container, ToolbarView toolbar, View rootView) {
        // localFieldCount passes straight to ViewDataBinding and sizes its table of observed
        // objects.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.appBar = appBar;
        this.shippingPeriodInfo = shippingPeriodInfo;
        this.scrollView = scrollView;
        this.noInternetView = noInternetView;
        this.progressBar = progressBar;
        this.container = container;
        this.toolbar = toolbar;
        this.rootView = rootView;
    }

    /**
     * Each implementation decides how setting the model registers observers and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable AddressFormViewModel viewModel);

    @Nullable
    public AddressFormViewModel getViewModel() {
        return viewModel;
    }
}
