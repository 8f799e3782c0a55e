/*
 * Binds a pager screen whose root ConstraintLayout holds a ViewPager, an overlay, a guideline, a
 * circle indicator, a background view and an included no-data layout held as a SingleFrameBinding.
 * The included binding is tracked as local field 0. invalidateAll, hasPendingBindings and
 * executeBindings each forward to it as well as handling this binding's own dirty bits. No
 * variables are stored here; executeBindings clears the flags and then runs the included binding's
 * pending work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class PagerIndicatorBinding extends IndicatorPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root, slot 1 is the included layout under it, and slots 2 to
        // 6 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_no_data_available"}, new int[] {1}, new int[] {LayoutIds.viewNoDataAvailable});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pager, 2);
        sViewsWithIds.put(ViewIds.overlay, 3);
        sViewsWithIds.put(ViewIds.guideline, 4);
        sViewsWithIds.put(ViewIds.indicator, 5);
        sViewsWithIds.put(ViewIds.backgroundView, 6);
    }

    public PagerIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CircleIndicator) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[4]
            , (View) bindings[3]
            , (SingleFrameBinding) bindings[1]
            , (View) bindings[6]
            , (ViewPager) bindings[2]
            );
        this.container.setTag(null);
        // Marks the header as contained, so its rebind requests are routed through this binding.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind here also refreshes the included layout.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayoutModel((SingleFrameBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 on the included binding sets bit 0x1 and returns true to report it
     * handled; other field ids are ignored.
     */
    private boolean onChangeIncludedLayoutModel(SingleFrameBinding IncludedLayoutModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Hands off to the included layout so its pending bindings run in the same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataView
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
