/*
 * Binds a card layout with title, subtitle and badge texts and an image, with no bound variables
 * or observed fields. mapBindings fills a five-slot array using sViewsWithIds. The private
 * constructor passes the card and its four children to the superclass in that class's parameter
 * order. The dirty flag only tracks whether the initial pass has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class InfoCardBinding extends ItemMyOffersPromotionV2Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Fills slots 1 to 4, with the card root in slot 0. The constructor passes slot 4 as the
        // first text view and slot 1 as the second, so slot numbers do not follow argument order.
        sparseIntArray.put(R.id.SUBTITLE_TEXT, 1);
        sViewsWithIds.put(R.id.BADGE_TEXT, 2);
        sViewsWithIds.put(R.id.IMAGE, 3);
        sViewsWithIds.put(R.id.TITLE_TEXT, 4);
    }

    public InfoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        // card is the superclass field set from slot 0.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit; executeBindings clears it without touching any view.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
