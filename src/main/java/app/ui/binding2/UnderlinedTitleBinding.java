/*
 * Binds a form value row to a layout with an icon, an underlined title and a value label. setModel
 * registers the row in slot 3; executeBindings reads its icon, value label and title label,
 * registers them in slots 0 to 2, then passes the icon to an image resource adapter and both
 * labels to the text helper. Each child has its own dirty bit, while the row bit or the
 * invalidate-all bit makes all three re-read.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnderlinedTitleBinding extends ViewLabelValueTooltipBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    public UnderlinedTitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private UnderlinedTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout itself and is passed to the base class as a view field; the 4
        // observable slots match ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.root.setTag(null);
        this.imageView.setTag(null);
        this.underlinedText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is invalidate all and is part of every mask tested in executeBindings.
                dirtyFlags = 0x10L;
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
        // Each handler marks one bit for a whole-object change (field id 0); any other field id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((app.ui.properties.BindableComponent) object, fieldId);
            case 1 :
                return onChangeSubtitle((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeTitle((textview.TextModel) object, fieldId);
            case 3 :
                return onChangeItem((app.ui.form.ValueRow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(app.ui.properties.BindableComponent ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(textview.TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(textview.TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(app.ui.form.ValueRow ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false without touching the binding.
        if (7 == variableId) {
            setModel((app.ui.form.ValueRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.ui.form.ValueRow ViewModel) {
        // Re-registering slot 3 moves the listener to the new row, and the 0x8 bit then forces all
        // three child reads, since every read mask includes it.
        updateRegistration(3, ViewModel);
        this. mModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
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
        textview.TextModel subtitleViewModel = null;
        app.ui.properties.BindableComponent iconComponent = null;
        app.ui.form.ValueRow mModel = this.mModel;
        textview.TextModel titleViewModel = null;
        // 0x19, 0x1a and 0x1c each combine invalidate all and the row bit with one child's bit.
        // For example, a change reported by the title label object sets 0x4; only 0x1c matches, so
        // the title label alone is re-read and only the underlined text is rebound, leaving the
        // icon and value label untouched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x19L) != 0) {
                // Read mModel.icon
                iconComponent = (mModel != null) ? mModel.getIcon() : null;
                updateRegistration(0, iconComponent);
            }
            if((dirtyFlags & 0x1aL) != 0) {
                // Read mModel.valueLabel
                subtitleViewModel = (mModel != null) ? mModel.getValueLabel() : null;
                updateRegistration(1, subtitleViewModel);
            }
            if((dirtyFlags & 0x1cL) != 0) {
                // Read mModel.titleLabel
                titleViewModel = (mModel != null) ? mModel.getTitleLabel() : null;
                updateRegistration(2, titleViewModel);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null row, iconComponent stays null and is still passed to the adapter.
            app.ui.binding.BindingAdapters.bindImageResource(this.imageView, iconComponent);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The title label goes to the underlined view and the value label to the plain label
            // view.
            app.binding2.TextViewBinderHelper.bind(this.underlinedText, titleViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.labelText, subtitleViewModel);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mModel.icon
        flag 1 (0x2L): mModel.valueLabel
        flag 2 (0x4L): mModel.titleLabel
        flag 3 (0x8L): mModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
