/*
 * Maps a scrolling profile screen's views into ActionTextBinding and binds no data to them. Six
 * views are found by ID into slots 1 to 6 and passed to the superclass, and the root
 * SaqNestedScrollView from slot 0 is kept privately. invalidateAll and executeBindings only set
 * and clear a single bit, so a rebind never touches a view and only changes what
 * hasPendingBindings reports.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.SaqNestedScrollView;

import app.resources4.ViewIds;

public class ProfileScrollBinding extends ActionTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each number is the bindings index that the constructor casts. Changing a number here
        // without changing the matching cast would put the wrong view into a field.
        viewIds.put(ViewIds.profile_scroll_title, 1);
        viewIds.put(ViewIds.profile_scroll_first_text, 2);
        viewIds.put(ViewIds.profile_scroll_second_text, 3);
        viewIds.put(ViewIds.profile_scroll_third_text, 4);
        viewIds.put(ViewIds.profile_scroll_button, 5);
        viewIds.put(ViewIds.profile_scroll_link, 6);
    }
    @NonNull
    private final SaqNestedScrollView scrollView;

    public ProfileScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, with index 0 for the root scroll view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ProfileScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the ActionTextBinding constructor: the button and the link
        // first, then the three texts, and the title last.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (UnderlinedTextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.scrollView = (SaqNestedScrollView) bindings[0];
        // Slot 0 is not in viewIds, so the root is found by its binding tag, which is cleared
        // here.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass; no view receives data.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
