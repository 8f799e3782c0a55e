/*
 * Binds an availability model to two text views. setModel registers the model in slot 1 and marks
 * it dirty; executeBindings reads its secondary and primary labels, registers them in slots 0 and
 * 2, and binds the secondary label to the title view and the primary label to the subtitle view.
 * Each label object has its own dirty bit, so a change reported by one label rebinds only its own
 * view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TwoLineTextBinding extends TextPairBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;

    public TwoLineTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slots 1 and 2 are the two text views; no slot is resolved
        // by resource id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private TwoLineTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: the secondary label, the model and the primary label.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is invalidate all; both read masks, 0xb and 0xe, include it.
                dirtyFlags = 0x8L;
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
        // Each handler sets its bit only for a whole-object change (field id 0) and returns true
        // so a rebind follows; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((textview.TextModel) object, fieldId);
            case 1 :
                return onChangeOption((app.product2.AvailabilityView) object, fieldId);
            case 2 :
                return onChangeSubtitle((textview.TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(textview.TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOption(app.product2.AvailabilityView ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(textview.TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setModel((app.product2.AvailabilityView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.product2.AvailabilityView ViewModel) {
        // Re-registering slot 1 moves the listener to the new model; a null model drops it, and
        // the next pass hands null labels to the text helper.
        updateRegistration(1, ViewModel);
        this. model = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super. requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        textview.TextModel titleModel = null;
        textview.TextModel subtitleModel = null;
        app.product2.AvailabilityView model = this.model;
        // 0xb is invalidate all, model and the secondary label's bit; 0xe is invalidate all, model
        // and the primary label's bit. For example, flags of 0x4 from a primary label change pass
        // only 0xe, so getSecondaryLabel is not called and the title view is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xbL) != 0) {
                // Read model.getSecondaryLabel()
                titleModel = (model != null) ? model.getSecondaryLabel() : null;
                updateRegistration(0, titleModel);
            }
            if((dirtyFlags & 0xeL) != 0) {
                // Read model.getPrimaryLabel()
                subtitleModel = (model != null) ? model.getPrimaryLabel() : null;
                updateRegistration(2, subtitleModel);
            }
        }
        // The labels cross over: the title view shows the secondary label and the subtitle view
        // the primary one.
        if ((dirtyFlags & 0xbL) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.titleView, titleModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.subtitleView, subtitleModel);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getSecondaryLabel()
        flag 1 (0x2L): model
        flag 2 (0x4L): model.getPrimaryLabel()
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
