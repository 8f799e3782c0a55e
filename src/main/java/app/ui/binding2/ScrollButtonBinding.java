/*
 * Holds a scrolling layout with a title, a message and a rounded button. It takes no variables and
 * observes nothing, so its binding cycle only sets and clears a single dirty bit. The constructor
 * hands the three id-found views to the superclass and keeps the root ScrollView itself.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;
import app.resources4.ResourceIdBlockA;

public class ScrollButtonBinding extends RoundedButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three layout ids map to slots 1 through 3; slot 0, the root ScrollView, is found by its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIdBlockA.scrollTitleText, 1);
        sViewsWithIds.put(ResourceIdBlockA.scrollMessageText, 2);
        sViewsWithIds.put(ResourceIdBlockA.scrollActionButton, 3);
    }

    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public ScrollButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScrollButtonBinding(DataBindingComponent bindingComponent, View root, Object[] objArray) {
        // Local field count 0, since nothing is ever registered. Slot 3 is the button, 2 the
        // message and 1 the title.
        super(bindingComponent, root, 0, (RoundedButtonView) objArray[3], (TextView) objArray[2], (TextView) objArray[1]);
        scrollView = (ScrollView) objArray[0];
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIdIndex, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int variableIdIndex, Object obj, int fieldy) {
        // With zero registration slots there is nothing to mark dirty, so it always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the bit set by invalidateAll so hasPendingBindings reports false; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
}
