/*
 * Binds a layout that holds a coordinator layout, an app bar, a toolbar, a compose view, frame
 * layouts and one included store-detail layout, and drives that included binding from its own
 * passes. The public constructor maps the view tree into a seven-slot array, and the private one
 * casts those slots into the ToolbarActivityBinding superclass and the included binding. The
 * dirtyFlags field is guarded by the instance lock: invalidateAll and the change callback set it,
 * executeBindings clears it, and then the included binding is run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

public class ActivityMainBindingW800dpImpl  extends ToolbarActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    private final ToolbarScrollBinding storeDetailView;

    static {
        // There are seven slots: slot 0 is the root, slot 1 the included layout, and slots 2 to 6
        // the views found by id below.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"view_store_detail"},
                new int[]{1},
                new int[]{ResourceIds.VIEW_STORE_DETAIL});
        sViewsWithIds = new SparseIntArray();
        // Each id puts a view into a numbered slot, and the private constructor casts slots by
        // these same numbers, so a change here must be made in both places.
        sViewsWithIds.put(ResourceIdBlockA.ID_COORDINATOR_LAYOUT, 2);
        sViewsWithIds.put(ResourceIdBlockA.ID_STORE_DETAIL_FRAME, 3);
        sViewsWithIds.put(ResourceIdBlockA.ID_APP_BAR, 4);
        sViewsWithIds.put(ResourceIdBlockA.ID_TOOLBAR, 5);
        sViewsWithIds.put(ResourceIdBlockA.ID_COMPOSE_VIEW, 6);
    }

    public ActivityMainBindingW800dpImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ActivityMainBindingW800dpImpl.sIncludes, ActivityMainBindingW800dpImpl.sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeStoreDetail((ToolbarScrollBinding) object, fieldId);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.storeDetailView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.storeDetailView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        return true;
    }

    /**
     * Only field id 0 sets bit 0x1; any other field id reports no change, so no rebind is
     * requested.
     */
    private boolean onChangeStoreDetail(final ToolbarScrollBinding toolbarScrollBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the included binding has work to do, so clearing the flags and running that
            // binding makes up the whole pass.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.storeDetailView);
    }

    private ActivityMainBindingW800dpImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 0, the root frame, is passed as fragmentContainer, and the last superclass argument
        // is null.
        super(bindingComponent, view, 1, (AppBarLayout) array[4], (ComposeView) array[6], (FrameLayout) array[3], (FrameLayout) array[0], (CoordinatorLayout) array[2], (ToolbarView) array[5], null);

        storeDetailView = (ToolbarScrollBinding) array[1];
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests are forwarded here.
        setContainedBinding(storeDetailView);
        fragmentContainer.setTag(null);
        setRootTag(view);
        // Runs last because it calls storeDetailView, which must already be assigned.
        invalidateAll();
    }
}
