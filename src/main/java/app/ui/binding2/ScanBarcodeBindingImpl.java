/*
 * Binds a barcode scanning screen laid out in a CoordinatorLayout. Four views are found by id,
 * slots 0 to 3 come from binding tags, six views go to ScanBarcodeBinding and two stay private
 * here. Each bind pass sets two hint texts from StringResolver; the scanner view gets no data from
 * this class.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;

public class ScanBarcodeBindingImpl extends ScanBarcodeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 4 to 7, and the constructor casts each slot to the view type it
        // expects.
        sViewsWithIds.put(ResourceIdBlockA.appBarLayout, 4);
        sViewsWithIds.put(ResourceIdBlockA.toolbarView, 5);
        sViewsWithIds.put(ResourceIdBlockA.barcodeView, 6);
        sViewsWithIds.put(ResourceIdBlockA.statusView, 7);
    }
    // views
    @Nullable
    private final FrameLayoutBinding mboundView3;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ScanBarcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScanBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.norvabex.android.common.view.ToolbarView) bindings[5]
            );
        // Slot 3 can be null, so it is wrapped as a FrameLayoutBinding only when present;
        // otherwise the field stays null, matching its @Nullable mark.
        this.mboundView3 = (bindings[3] != null) ? FrameLayoutBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The root and the two text views lose their binding tags after capture.
        this.coordinatorLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and nothing is stored; no layout variable feeds this
        // binding.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both texts hang on bit 0x1, so they are written together after each invalidateAll.
        // mboundView1 gets the SCAN_INSPIRE_CARD_TIP text and titleView the SCAN_NO_AUTOFOCUS
        // text.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, StringResolver.resolve(ResourceKey.SCAN_INSPIRE_CARD_TIP));
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.SCAN_NO_AUTOFOCUS));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
