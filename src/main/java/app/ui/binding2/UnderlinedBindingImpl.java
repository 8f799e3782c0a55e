/*
 * Wires a scrolling layout's title, subtitle, caption, rounded button and underlined link button,
 * all found by resource id, into LinkButtonBinding without binding data to them. Its dirty flag
 * only marks a first or full refresh as pending, and executeBindings just clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIdBlockA;

public class UnderlinedBindingImpl extends LinkButtonBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are positions in the bindings array, 1 to 5; position 0 is the root ScrollView
        // kept in rootScroll.
        sViewsWithIds.put(ResourceIdBlockA.title, 1);
        sViewsWithIds.put(ResourceIdBlockA.subtitle, 2);
        sViewsWithIds.put(ResourceIdBlockA.caption, 3);
        sViewsWithIds.put(ResourceIdBlockA.button, 4);
        sViewsWithIds.put(ResourceIdBlockA.linkButton, 5);
    }
    // views
    private final android.widget.ScrollView rootScroll;

    public UnderlinedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UnderlinedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so the empty switch in onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.norvabex.android.common.view.RoundedButtonView) bindings[4]
            , (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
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
                // The single flag is assigned, not ORed, and hasPendingBindings stays true until
                // executeBindings runs.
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
        // No view depends on data, so clearing the flag under the lock is the whole pass.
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
