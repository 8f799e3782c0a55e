/*
 * Abstract holder of the scanner screen's views. A subclass constructor passes them all in, and
 * they are kept in public final fields so callers can reach them directly. With no variable and no
 * setter, this class does no binding of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvabex.android.common.view.ToolbarView;

/**
 * Views of the loyalty card scanner screen. It declares no bindable variable.
 */
public abstract class ScanBarcodeBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final DecoratedBarcodeView barcodeView;
    @NonNull
    public final FrameLayout statusView;
    @NonNull
    public final ToolbarView toolbarView;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed slots it
     * tracks. The six views are stored as given, with no null checks.
     */
    protected ScanBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, TextView titleView
        , DecoratedBarcodeView barcodeView, FrameLayout statusView, ToolbarView toolbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.titleView = titleView;
        this.barcodeView = barcodeView;
        this.statusView = statusView;
        this.toolbarView = toolbarView;
    }
}
