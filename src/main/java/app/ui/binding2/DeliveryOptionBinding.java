/*
 * Binds a home delivery option to a row holding a radio button, a title text and a description
 * text. setStatus stores the option and registers for its changes; executeBindings reads its date
 * text, time text and selected-date toggle, registers each one for change events and hands them to
 * the text and radio button helpers. The option and each child model own one bit in dirtyFlags, so
 * a change in one child rebinds only the view that shows it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


public class DeliveryOptionBinding extends StatusBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the option container is found by resource id, landing in slot 4; the other slots
        // come from layout tags.
        viewsWithIds.put(R.id.delivery_option_container, 4);
    }
    private final ConstraintLayout rootLayout;

    public DeliveryOptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private DeliveryOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: the two text models, the toggle state and the option itself.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (RadioButton) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.radioButton.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of every mask tested in
                // executeBindings.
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
        // Slots 0 to 2 are the child models registered in executeBindings and slot 3 is the option
        // set through setStatus; each handler marks its own bit for a whole-object change (field
        // id 0) and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((textview.TextModel) object, fieldId);
            case 1 :
                return onChangeSubtitle((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeIcon((app.toggle.ToggleState) object, fieldId);
            case 3 :
                return onChangeDeliveryOption((app.checkout.delivery2.HomeDeliveryView) object, fieldId);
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
    private boolean onChangeSubtitle(textview.TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(app.toggle.ToggleState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryOption(app.checkout.delivery2.HomeDeliveryView viewModel, int fieldId) {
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
            setStatus((app.checkout.delivery2.HomeDeliveryView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable app.checkout.delivery2.HomeDeliveryView ViewModel) {
        // Swapping the slot 3 registration keeps a listener on the current option only; the 0x8
        // bit then makes all three child reads run again, because every read mask includes it.
        updateRegistration(3, ViewModel);
        this. statusModel = ViewModel;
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
        textview.TextModel titleModel = null;
        textview.TextModel subtitleViewModel = null;
        app.toggle.ToggleState iconViewModel = null;
        app.checkout.delivery2.HomeDeliveryView statusModel = this.statusModel;
        // The outer test skips all reads when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is invalidate all, option and the date text's own bit. For example, when only
            // the time text object reports a change, flags are 0x2, so only the time text is
            // re-read and only the description view is rebound.
            if((dirtyFlags & 0x19L) != 0) {
                // Read statusModel.dateText
                titleModel = (statusModel != null) ? statusModel.getDateText() : null;
                updateRegistration(0, titleModel);
            }
            if((dirtyFlags & 0x1aL) != 0) {
                // Read statusModel.timeText
                subtitleViewModel = (statusModel != null) ? statusModel.getTimeText() : null;
                updateRegistration(1, subtitleViewModel);
            }
            if((dirtyFlags & 0x1cL) != 0) {
                // Read statusModel.selectedDateSwitch
                iconViewModel = (statusModel != null) ? statusModel.getSelectedDateSwitch() : null;
                updateRegistration(2, iconViewModel);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The date text goes to the title view, the time text to the description view and the
            // toggle to the radio button helper; a null option passes nulls to the helpers.
            app.binding2.TextViewBinderHelper.bind(this.titleText, titleModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            app.binding2.CheckableBinding.bindRadioButton(this.radioButton, iconViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            app.binding2.TextViewBinderHelper.bind(this.descriptionText, subtitleViewModel);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusModel.dateText
        flag 1 (0x2L): statusModel.timeText
        flag 2 (0x4L): statusModel.selectedDateSwitch
        flag 3 (0x8L): statusModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
