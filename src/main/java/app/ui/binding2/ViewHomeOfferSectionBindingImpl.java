/*
 * Binds a home offer section layout whose only bound content is an included no-data layout; the
 * other views are found by id and passed to the base class. The included binding is registered as
 * contained, and invalidation, pending checks and execution are all forwarded to it, since this
 * binding has no expressions of its own.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.InspirePointsViewSmall;

import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class ViewHomeOfferSectionBindingImpl extends ViewHomeOfferSectionBinding  {

    /**
     * The root at index 0 includes view_no_data_available, whose binding lands in slot 1 of the
     * eight-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0
            , new String[] {"view_no_data_available"}
            , new int[] {1}
            , new int[] {LayoutIds.view_no_data_available});
    }
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 2 to 7 are found by view id; none of them is bound by an expression here.
        VIEWS_WITH_IDS.put(ViewIds.inspirePointsLayout, 2);
        VIEWS_WITH_IDS.put(ViewIds.inspirePointsTitle, 3);
        VIEWS_WITH_IDS.put(ViewIds.inspirePointsLink, 4);
        VIEWS_WITH_IDS.put(ViewIds.inspirePointsImage, 5);
        VIEWS_WITH_IDS.put(ViewIds.inspirePointsSmall, 6);
        VIEWS_WITH_IDS.put(ViewIds.inspirePointsSpacer, 7);
    }
    private final FrameLayout rootFrame;

    /**
     * Dirty bits: 0x1 is set by the included binding's change callback and 0x2 by a full
     * invalidation.
     */
    private  long dirtyFlags = -1L;


    public ViewHomeOfferSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewHomeOfferSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is the included binding.
        super(bindingComponent, root, 1
            , (UnderlinedTextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (InspirePointsViewSmall) bindings[6]
            , (SingleFrameBinding) bindings[1]
            , (View) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.headerView);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work for this one.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // The included binding is invalidated as well, so a full refresh covers it.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int _internalCallbackNextApply) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((SingleFrameBinding) localFieldObject, _internalCallbackNextApply);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(SingleFrameBinding NoDataLayoutObj, int fieldId) {
        // Only property id 0 marks the binding dirty; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and no value is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No expression reads the dirty bits, so they are just cleared before the included binding
        // runs.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerView);
    }
}
