/*
 * Fills the two value views of a points layout with text looked up by resource key. The binding
 * stores no variables and observes no objects, so its only dirty bit is invalidate all. The first
 * executeBindings after construction sets both texts, and later passes do nothing unless
 * invalidateAll is called again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import app.resources4.ViewIds;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public class InspirePointsBinding extends ContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight views are found by resource id and placed in slots 3 to 10, which go to the base
        // class; slots 1 and 2 come from layout tags and slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.inspire_header, 3);
        viewsWithIds.put(R.id.inspire_title, 4);
        viewsWithIds.put(R.id.inspire_subtitle, 5);
        viewsWithIds.put(R.id.inspire_balance_label, 6);
        viewsWithIds.put(R.id.inspire_values_layout, 7);
        viewsWithIds.put(ViewIds.inspire_points_value, 8);
        viewsWithIds.put(R.id.inspire_dollars_value, 9);
        viewsWithIds.put(R.id.inspire_image_frame, 10);
    }
    private final TextView inspirePointsView;
    private final ConstraintLayout rootLayout;
    private final TextView inspireDollarsView;

    public InspirePointsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private InspirePointsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inspirePointsView = (TextView) bindings[1];
        this.inspirePointsView.setTag(null);
        this.inspireDollarsView = (TextView) bindings[2];
        this.inspireDollarsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is all executeBindings checks, so this alone decides whether
                // the texts are set.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything, as the binding has no
        // variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The strings are resolved from their keys on each such pass rather than cached.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inspirePointsView, strings.StringResolver.resolve(app.di4.ResourceKey.HOME_INSPIRE_POINTS));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inspireDollarsView, strings.StringResolver.resolve(app.di4.ResourceKey.HOME_INSPIRE_DOLLARS));
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
