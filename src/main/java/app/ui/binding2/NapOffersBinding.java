/*
 * Sets the labels of a bottom pair of buttons from StringResolver, one for in-store offers and one
 * for online offers; it holds no variables and observes nothing. The private constructor passes
 * the barrier, the divider and both buttons to BottomButtonsBinding and keeps the root
 * ConstraintLayout itself. It ends with invalidateAll so that the first pass writes both labels.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.ViewIds;
import strings.StringResolver;
import app.di4.ResourceKey;

public class NapOffersBinding extends BottomButtonsBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the barrier and the divider are found by id, in slots 3 and 4; the root and both
        // buttons come from binding tags in slots 0–2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 3);
        sViewsWithIds.put(ViewIds.divider, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1, the
     * only bit executeBindings tests.
     */
    private long dirtyFlags = -1;

    public NapOffersBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, covering tagged slots 0–2 and id slots 3–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NapOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[3],
                (View) bindings[4], (Button) bindings[2], (Button) bindings[1]);
        primaryButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No fields are observed, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means an invalidation that arrives during the
            // pass triggers another pass instead of being dropped.
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so both labels are resolved again only on
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, StringResolver.resolve(ResourceKey.MY_OFFERS_NAP_BUTTON_LABEL_IN_STORE));
            TextViewBindingAdapter.setText(this.secondaryButton, StringResolver.resolve(ResourceKey.MY_OFFERS_NAP_BUTTON_LABEL_ONLINE));
        }


    }

}
