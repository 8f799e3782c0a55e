/*
 * Holds the six views of a barcode scanner screen as public final fields for subclasses and
 * callers: a compose view, a frame, an app bar, a title, the decorated barcode view and a toolbar.
 * The constructor passes the component, root and local field count to ViewDataBinding and stores
 * each view as given, with no binding logic of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvabex.android.common.view.ToolbarView;

public abstract class ScannerBaseBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final FrameLayout frameLayout;
    public final AppBarLayout appBarLayout;
    public final TextView titleText;
    public final DecoratedBarcodeView barcodeView;
    public final ToolbarView toolbarView;

    /**
     * Subclasses pass the views in this exact order; the fields take them as they arrive, so
     * swapping two of them would put the wrong view in a field.
     */
    protected ScannerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ComposeView composeView
        , FrameLayout frameLayout
        , AppBarLayout appBarLayout
        , TextView titleText
        , DecoratedBarcodeView barcodeView
        , ToolbarView toolbarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.frameLayout = frameLayout;
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.barcodeView = barcodeView;
        this.toolbarView = toolbarView;
    }

}
