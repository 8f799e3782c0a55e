/*
 * Binds a list item whose root linear layout embeds an included layout with its own binding, and
 * whose only variable is a nullable Boolean. Setting the Boolean marks bit 0x1, notifies listeners
 * and requests a rebind; invalidateAll marks bit 0x2 and also invalidates the included binding.
 * executeBindings picks the root background colour from the Boolean and, on a full pass only,
 * turns on the points display of the included binding before running that binding's own pass.
 * hasPendingBindings checks both bindings, so a child with pending work keeps this one pending
 * too.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.resources4.ColorIds;
import app.ids2.LayoutIds;

public class ItemProductSummaryContentBindingImpl extends ProductSummaryContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included layout; setContainedBinding in the constructor ties its lifecycle to
     * this one.
     */
    @NonNull
    private final PointsProductBinding mContentTop;
    private long mDirtyFlags = -1;

    public ItemProductSummaryContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemProductSummaryContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        rootLayout.setTag(null);
        // Slot 1 holds the included binding, as declared by the include table in the static block,
        // not a plain view.
        mContentTop = (PointsProductBinding) bindings[1];
        setContainedBinding(mContentTop);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
        // The include lives under view 0, the root, and its binding is placed in slot 1 of the
        // binding array.
        includes.setIncludes(0, new String[]{"item_product_summary_content_top"}, new int[]{1},
                new int[]{LayoutIds.item_product_summary_content_top});
        SparseIntArray viewsWithIds = null;
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContentTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; it is the only bit that reapplies the points flag on
            // the included binding.
            mDirtyFlags = 2;
        }
        mContentTop.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted here; any other id returns false, so the caller
        // can tell it was ignored.
        if (3 == variableId) {
            setValue((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(@Nullable Boolean value) {
        boolValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean value = boolValue;
        boolean valueGet = false;
        int valueRootLayoutAndroidColorColorPrimaryRootLayoutAndroidColorColorDarkGray = 0;

        // Mask 0x3 runs on a value change or a full refresh. For example, after invalidateAll with
        // no value set, the null Boolean unboxes to false and backgroundDefault is chosen; a later
        // setValue(true) sets 0x1 and switches the background to backgroundHighlighted.
        if ((dirtyFlags & 0x3L) != 0) {
            valueGet = ViewDataBinding.safeUnbox(value);
            if ((dirtyFlags & 0x3L) != 0) {
                if (valueGet) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            LinearLayout view = rootLayout;
            int id;
            if (!valueGet) {
                id = ColorIds.backgroundDefault;
            } else {
                id = ColorIds.backgroundHighlighted;
            }
            valueRootLayoutAndroidColorColorPrimaryRootLayoutAndroidColorColorDarkGray = ViewDataBinding.getColorFromResource(
                    view, id);
        }
        if ((0x3L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(valueRootLayoutAndroidColorColorPrimaryRootLayoutAndroidColorColorDarkGray));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mContentTop.setPointsVisible(Boolean.TRUE);
        }
        // Runs the included binding's pass last, so the points flag set just above is applied in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.mContentTop);
    }
}
