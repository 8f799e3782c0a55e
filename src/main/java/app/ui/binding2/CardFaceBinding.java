/*
 * Binds a dialog-style model's title and message to two text views of a card face, re-reading them
 * only when a dirty bit is set. setViewModel or a change notification from the observed model sets
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags under the object lock
 * before pushing the text. Both bits share one mask, so either path rewrites both views, and a
 * null model writes null text to both.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CardFaceBinding extends IconLabelBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags = -1L;
    private final TextView titleView;

    public CardFaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEW_IDS));
    }
    /**
     * The bindings array index decides where each view goes: index 0 is the icon, 1 the title kept
     * locally and 2 the label handed to the parent. The parent is told of one observed slot,
     * matching the single case in onFieldChange.
     */
    private CardFaceBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1
                , (android.widget.ImageView) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only bit 0x2, which executeBindings treats
                // the same as a model change because both fall under mask 0x3.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.dialog.DialogModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true; any other id leaves the flags unchanged and
     * reports no change.
     */
    private boolean onChangeViewModel(app.dialog.DialogModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setViewModel((app.dialog.DialogModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.dialog.DialogModel ViewModel) {
        // Moves observation of slot 0 to the new model, so later notifications from it arrive
        // through onFieldChange and the previous model is no longer observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a change arriving while the views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dialog.DialogModel viewModel = this.viewModel;
        String viewModelTitle = null;
        String viewModelMessage = null;
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelMessage);
        }
    }

}
