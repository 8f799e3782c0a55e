/*
 * Binds a scanner screen. mapBindings collects eight view slots: six go to ScannerBaseBinding,
 * slot 0 is kept as the root layout, and slot 3 is wrapped in its own FrameLayoutBinding. No
 * fields are observed and no variables are taken, so the only dirty bit is bit 0, which
 * invalidateAll sets at the end of construction. executeBindings then writes one resolved string
 * into the title view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvabex.android.common.view.ToolbarView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResolver;

public class ScannerBinding extends ScannerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;
    private final FrameLayoutBinding includedToolbar;

    static {
        // Slots 4 to 7 come from view ids; slots 0 to 3 come from binding tags.
        viewIdToIndex.put(ViewIds.app_bar, 4);
        viewIdToIndex.put(ViewIds.toolbar, 5);
        viewIdToIndex.put(ViewIds.barcode_view, 6);
        viewIdToIndex.put(ViewIds.compose_view, 7);
    }

    public ScannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdToIndex));
    }

    private ScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[7], (FrameLayout) bindings[1], (AppBarLayout) bindings[4], (TextView) bindings[2], (DecoratedBarcodeView) bindings[6], (ToolbarView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // When slot 3 is null, no binding is created and includedToolbar stays null instead of
        // failing.
        FrameLayoutBinding frameLayoutBinding = null;
        Object frameLayout = bindings[3];
        if (frameLayout != null) {
            frameLayoutBinding = FrameLayoutBinding.bind((View) frameLayout);
        }
        this.includedToolbar = frameLayoutBinding;
        // frameLayout is the base-class field taken from slot 1; its tag and the title's tag are
        // cleared once mapBindings has used them.
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Takes no variables: returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only when invalidateAll set bit 0, which means the construction pass and any later
        // full invalidation.
        if ((j & 1) != 0) {
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.SCAN_NO_AUTOFOCUS));
        }
    }
}
