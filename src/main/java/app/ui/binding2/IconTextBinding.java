/*
 * Binds an item model's icon, name and value to an image and two text views inside a linear
 * layout. The item model is observed in slot 2 (bit 0x4), and the three values it yields are
 * observed in slots 0, 1 and 3 (bits 0x1, 0x2 and 0x8). invalidateAll sets 0x10. Each value is
 * re-read and rebound when its own bit, the model bit or the full bit is set, so a change in one
 * value rebinds only its own view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IconTextBinding extends ItemImageTextBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public IconTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                INCLUDES, VIEW_IDS));
    }
    /**
     * The parent receives four as the slot count, one per case in onFieldChange. Bindings index 0
     * is the root layout kept here, and indices 1 to 3 go to the parent.
     */
    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
                return onChangeIcon((app.ui.properties.BindableComponent) object, fieldId);
            case 1 :
                return onChangeTitle((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeItemName((app.cart.ItemViewModel) object, fieldId);
            case 3 :
                return onChangeValue((textview.TextModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x4 is the same bit setItemViewModel sets, so a change reported by the model itself
     * re-reads all three values.
     */
    private boolean onChangeItemName(app.cart.ItemViewModel ItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(app.ui.properties.BindableComponent Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(textview.TextModel Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(textview.TextModel Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 7 is accepted and routed to setItemViewModel, and other ids return false.
     * The cast throws ClassCastException if a non-null value is not an ItemViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setItemViewModel((app.cart.ItemViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Moves slot 2's observer to the new model, marks bit 0x4 and notifies property id 7 (the same
     * id setVariable matches) before scheduling a rebind.
     */
    public void setItemViewModel(@Nullable app.cart.ItemViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.cart.ItemViewModel viewModel = this.viewModel;
        textview.TextModel value = null;
        app.ui.properties.BindableComponent icon = null;
        textview.TextModel title = null;

        // The masks are 0x15 (icon, model, full), 0x16 (name, model, full) and 0x1c (value, model,
        // full). Example: a notification on slot 1 sets 0x2. Both 0x2 & 0x15 and 0x2 & 0x1c are 0,
        // so only the name is re-read and only titleText is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x15L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        icon = viewModel.getIcon();
                    }
                // The value read, which is null when there is no model, replaces whatever slot 0
                // observed before.
                updateRegistration(0, icon);
            }
            if (((dirtyFlags & 0x16L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.name
                        title = viewModel.getName();
                    }
                updateRegistration(1, title);
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.value
                        value = viewModel.getValue();
                    }
                updateRegistration(3, value);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            app.ui.binding.BindingAdapters.bindImageResource(this.iconView, icon);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.titleText, title);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.subtitleText, value);
        }
    }

}
