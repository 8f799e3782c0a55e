/*
 * Wraps an included top-picks layout in a FrameLayout and forwards a top-picks model to the
 * included binding as its presenter. The model is observed as local field 1 and the child binding
 * as local field 0. invalidateAll, hasPendingBindings and executeBindings each also reach into the
 * child, so parent and child are refreshed and flushed together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;
import product.topPick.AbstractTopPicksModel;

public class TopPicksContainerBinding extends HeaderBinding {

    private static final IncludedLayouts INCLUDES;
    static {
        INCLUDES = new IncludedLayouts(2);
        // The include sits inside view 0 and takes binding index 1, which the constructor casts to
        // ViewStoreTopPicksBinding.
        INCLUDES.setIncludes(0, new String[] {"view_store_top_picks"}, new int[] {1}, new int[] {ResourceIds.view_store_top_picks});
    }
    private static final SparseIntArray VIEW_IDS = null;
    private final FrameLayout containerLayout;

    /**
     * Bits: 0x1 child changed, 0x2 model set or changed, 0x4 full refresh. Starting at -1 means
     * the first pass sees every bit.
     */
    private long pendingFlags = -1L;

    public TopPicksContainerBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setViewModel(AbstractTopPicksModel viewModel) {
        // Observes the model as local field 1, then marks 0x2 and notifies variable 7, which
        // setVariable maps here.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopPicksChanged((ViewStoreTopPicksBinding) object, fieldId);
            case 1 :
                return onStoreChanged((AbstractTopPicksModel) object, fieldId);
        }
        return false;
    }

    private boolean onTopPicksChanged(ViewStoreTopPicksBinding topPicks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStoreChanged(AbstractTopPicksModel store, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x4L;
        }
        // The child is invalidated as well, so its own bindings rerun in full on the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((AbstractTopPicksModel) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        AbstractTopPicksModel viewModel = this.viewModel;

        // Forwards the model only for 0x2 or 0x4. For example, setViewModel(m) leaves 0x2, and 0x2
        // & 0x6 is nonzero, so the header gets m. A child-only change (0x1) skips the call.
        if ((dirtyFlags & 0x6L) != 0) {
            header.setPresenter(viewModel);
        }
        // Flushes the child's pending bindings within the parent's pass on every run, including
        // any presenter just handed to it.
        ViewDataBinding.executeBindingsOn(header);
    }

    private TopPicksContainerBinding(DataBindingComponent component, View view, Object[] bindingValues) {
        // Slot 1 holds the included binding and slot 0 the FrameLayout root. setContainedBinding
        // below routes the child's rebind requests through this binding.
        super(component, view, 2
            , (ViewStoreTopPicksBinding) bindingValues[1]
            );
        containerLayout = (FrameLayout) bindingValues[0];
        containerLayout.setTag(null);
        setContainedBinding(header);
        setRootTag(view);
        invalidateAll();
    }
}
