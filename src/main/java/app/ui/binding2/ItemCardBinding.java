/*
 * Binds a card layout whose root, image and text views are handed to the superclass, along with an
 * IconTitleModel view model. The bit mask only drives hasPendingBindings. onFieldChange sets 0x1
 * for local field 0, invalidateAll sets 0x2, and executeBindings clears the mask without touching
 * any view. setViewModel only stores the model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources4.ViewIds;
import app.ui.form.IconTitleModel;

public class ItemCardBinding extends ViewLabelIconTooltipBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        // Maps the two ids to slots 1 and 2, which the constructor casts and passes to the
        // superclass; slot 0 is the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.cardText, 1);
        VIEW_IDS.put(ViewIds.cardTitle, 2);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is bit 0x2, just above the field bit 0x1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCard((IconTitleModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCard(IconTitleModel viewState, int fieldId) {
        // Only fieldId 0, a whole-object change, sets the bit and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((IconTitleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IconTitleModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
