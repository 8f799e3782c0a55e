/*
 * Pushes the text of a single TextModel into a label and observes that model, so that its change
 * events cause a rebind. setImageModel, or setVariable with id 7, registers the model in
 * observation slot 0 and sets bit 0x1. invalidateAll sets 0x2, and executeBindings rebinds the
 * label when either bit is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import textview.TextModel;
import app.binding2.TextViewHolder;

/**
 * Binds an TextModel's text to a label next to an image view. The image view is held but not bound
 * here.
 */
public class ViewAdvantageItemBindingImpl extends ViewAdvantageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the image view is found by id, in slot 2; the root and the label come from binding
        // tags in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.imageView, 2);
    }

    private final ConstraintLayout rootLayout;
    private final TextView label;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ViewAdvantageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewAdvantageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observation slot that holds the text model.
        super(bindingComponent, root, 1, (ImageView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        label = (TextView) bindings[1];
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field 0, which covers all properties, marks the model dirty; any other id returns false
     * and leaves the flags alone.
     */
    private boolean onChangeTextModel(TextModel model, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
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
            // 0x2 is separate from the model bit 0x1, but executeBindings tests both together
            // through mask 0x3, so either one rebinds the label.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextModel((TextModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (7 == variableId) {
            setImageModel((TextModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageModel(TextModel imageModel) {
        // The slot 0 listener moves to the new model before it is stored, so a replaced model
        // stops causing rebinds.
        updateRegistration(0, imageModel);
        this.mImageModel = imageModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives mid-pass
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextModel imageModel = this.mImageModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // The model is passed on as stored, which means null if setImageModel has never been
            // called.
            TextViewHolder.bind(this.label, imageModel);
        }
    }
}
