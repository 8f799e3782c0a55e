/*
 * Maps the root and four id-tagged views into a five-slot array, hands the three images and the
 * title to the base class, and keeps the root itself. The dirty flag only records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norvabex.android.R;

/**
 * Binds view_inspire_card_content, the content that ActivityInspireCardBindingW620dpImpl includes: three images and a
 * title found by id. It has no variables, so executeBindings leaves every view untouched.
 */
public class ViewInspireCardContentBindingImpl extends BaseImageTripleBinding {
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout root;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long dirtyFlags = -1;

    static {
        // Slot 0 is the root; the four views with ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inspire_card_image_one, 1);
        sViewsWithIds.put(R.id.inspire_card_image_two, 2);
        sViewsWithIds.put(R.id.inspire_card_image_three, 3);
        sViewsWithIds.put(R.id.inspire_card_title, 4);
    }

    public ViewInspireCardContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, one more than the largest index used, 4; no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewInspireCardContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
