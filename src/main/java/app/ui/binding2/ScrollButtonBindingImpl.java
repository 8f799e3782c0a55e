/*
 * Wires a scrolling layout's title, message, rounded button and footer views, found by resource
 * id, into RoundedButtonItemBinding without binding any data to them. The dirty flag only records
 * that a first or full refresh is pending, and executeBindings just clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIdBlockA;

public class ScrollButtonBindingImpl extends RoundedButtonItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its position in the bindings array, 1 to 4; position 0 is the root
        // ScrollView.
        sViewsWithIds.put(ResourceIdBlockA.scroll_title, 1);
        sViewsWithIds.put(ResourceIdBlockA.scroll_message, 2);
        sViewsWithIds.put(ResourceIdBlockA.scroll_button, 3);
        sViewsWithIds.put(ResourceIdBlockA.scroll_footer, 4);
    }
    // views
    private final android.widget.ScrollView rootScroll;

    public ScrollButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScrollButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since no variable or model is ever registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.norvabex.android.common.view.RoundedButtonView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag rather than ORing it, and hasPendingBindings stays true
                // until the next executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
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
        // No view depends on data, so clearing the flag is all a pass does; it is what lets
        // hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
