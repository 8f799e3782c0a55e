/*
 * Keeps a single TextView showing a TextModel title: setTitle registers the model as observable
 * slot 0 and marks it dirty, and executeBindings hands the current model to TextViewHolder.bind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewHolder;
import textview.TextModel;

/**
 * Binds one TextModel to the root TextView. Bit 0x1 is the title and 0x2 is invalidateAll.
 */
public class ViewAddressVerificationAddresslineBindingImpl extends TitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at construction, so the view is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ViewAddressVerificationAddresslineBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root itself, which is the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private boolean onChangeText(TextModel text, int fieldId) {
        // Only field id 0 sets the bit; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any collected bits rather than adding to them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            {
                return onChangeText((TextModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 7 is the title; any other id is refused with false.
        if (7 == variableId) {
            setTitle((TextModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable TextModel title) {
        // Moves the listener before storing the title, so later changes to this TextModel set 0x1.
        updateRegistration(0, title);
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7, then schedules a pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock, so a change during the pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        TextModel title = this.mTitle;
        // 0x3 joins both bits: a change inside the TextModel (0x1) or invalidateAll (0x2) rebinds
        // the text. With a null title the helper receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewHolder.bind(this.titleText, title);
        }
    }

    private ViewAddressVerificationAddresslineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable slot count, used by slot 0 for the title.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.titleText.setTag((String) null);
        setRootTag(root);
        invalidateAll();
    }
}
