/*
 * Abstract data-binding base for a barcode-scanner screen. Subclasses pass in the binding
 * component, the root view, the count of observed local fields and six views from the inflated
 * layout. The constructor forwards the first three to ViewDataBinding and then stores the views in
 * public final fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BarcodeScannerBinding extends androidx.databinding.ViewDataBinding {

    protected BarcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.TextView titleView, com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView, android.widget.FrameLayout container, com.norvabex.android.common.view.ToolbarView toolbar
    ) {
        // ViewDataBinding must be set up first, and the view fields are assigned only after it
        // returns, so they are still unset while the superclass constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.titleView = titleView;
        this.barcodeView = barcodeView;
        this.container = container;
        this.toolbar = toolbar;
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.norvabex.android.common.view.ToolbarView toolbar;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView titleView;
}
