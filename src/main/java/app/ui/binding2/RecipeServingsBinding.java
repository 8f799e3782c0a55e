/*
 * Binds a servings row, made of a label plus a spinner with a background image, to a FormState.
 * setViewModel registers the form state in slot 2. executeBindings reads its title label and
 * drop-down state, registers them in slots 0 and 1, binds the label and spinner through helper
 * classes, and sets the visibility of the root row and the image from the drop-down. Dirty bits:
 * 0x1 title, 0x2 drop-down, 0x4 form state, 0x8 invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.SpinnerHolder;
import app.binding2.TextViewHolder;
import app.fields.DropDownState;
import app.fields.FormState;
import textview.TextModel;

public class RecipeServingsBinding extends SpinnerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    /**
     * Root row, set to GONE when the drop-down reports hidden.
     */
    private final LinearLayout mboundView0;
    /**
     * Image shown only when the drop-down has a background image.
     */
    private final AppCompatImageView mboundView3;

    public RecipeServingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several root views; mapBindings walks all of them and fills four slots, 0
        // to 3, from tagged views only, since no ids are mapped.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets a bit; any other id returns false, so no rebind follows.
     */
    private boolean onChangeViewModel(FormState viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateData(DropDownState stateData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleData(TextModel titleData, int fieldId) {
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
            // Replaces any collected bits with 0x8, which lies in both the 0xd and 0xe masks, so
            // the next pass rebinds the label, the spinner and both visibilities.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            {
                return onChangeTitleData((TextModel) object, fieldId);
            }
            case 1:
            {
                return onChangeStateData((DropDownState) object, fieldId);
            }
            case 2:
            {
                return onChangeViewModel((FormState) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7, a FormState, is accepted.
        if (7 == variableId) {
            setViewModel((FormState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FormState viewModel) {
        // Moves the slot 2 listener to the new form state before storing it, so later changes to
        // that state set 0x4.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormState viewModel = this.viewModel;
        DropDownState viewModelDropDown = null;
        Object viewModelDropDownBackgroundImage = null;
        // 0 equals View.VISIBLE, so the root row stays visible unless the drop-down reports
        // hidden.
        int boundView0Visibility = 0;
        TextModel viewModelTitle;
        int boundView3Visibility;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the title, form state and invalidateAll bits; 0xe below covers the
            // drop-down, form state and invalidateAll bits.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitleLabel();
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(0, viewModelTitle);
            } else {
                viewModelTitle = null;
            }
            long dropDownDirtyFlags = dirtyFlags & 0xeL;
            if (dropDownDirtyFlags != 0) {
                if (viewModel != null) {
                    viewModelDropDown = viewModel.getDropDown();
                } else {
                    viewModelDropDown = null;
                }
                // Stays true when the drop-down or its background image is null.
                boolean noBackgroundImage = true;
                updateRegistration(1, viewModelDropDown);
                Boolean viewModelDropDownIsHidden;
                if (viewModelDropDown != null) {
                    viewModelDropDownBackgroundImage = viewModelDropDown.getBackgroundImage();
                    viewModelDropDownIsHidden = viewModelDropDown.isHidden();
                } else {
                    viewModelDropDownIsHidden = null;
                }
                if (viewModelDropDownBackgroundImage != null) {
                    noBackgroundImage = false;
                }
                // safeUnbox turns a null isHidden into false, including the case where there is no
                // drop-down.
                boolean dropDownHidden = ViewDataBinding.safeUnbox(viewModelDropDownIsHidden);
                if (dropDownDirtyFlags != 0) {
                    dirtyFlags |= noBackgroundImage ? 128L : 64L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= dropDownHidden ? 32L : 16L;
                }
                // Example: a drop-down with a background image and a null isHidden makes the image
                // VISIBLE, and since dropDownHidden is false the row keeps 0, which is visible.
                // With no background image and isHidden true, both become GONE.
                boundView3Visibility = noBackgroundImage ? View.GONE : View.VISIBLE;
                if (dropDownHidden) {
                    boundView0Visibility = View.GONE;
                }
            } else {
                // When only the title bit is set, these visibilities are computed but not applied,
                // because the 0xe test below fails.
                boundView3Visibility = View.VISIBLE;
            }
        } else {
            viewModelTitle = null;
            boundView3Visibility = View.VISIBLE;
        }
        // The spinner is bound even when the drop-down is null, for example after a null form
        // state.
        if ((dirtyFlags & 0xeL) != 0) {
            SpinnerHolder.bind(this.spinner, viewModelDropDown);
            this.mboundView0.setVisibility(boundView0Visibility);
            this.mboundView3.setVisibility(boundView3Visibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewHolder.bind(this.label, viewModelTitle);
        }
    }

    private RecipeServingsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root goes to the superclass, and 3 is the observable slot count. Index 1
        // is the label and index 2 is the spinner.
        super(bindingComponent, roots[0]
            , 3
            , (Spinner) bindings[2]
            , (TextView) bindings[1]
            );
        this.spinner.setTag((String) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((String) null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag((String) null);
        this.label.setTag((String) null);
        // Tags every root, so the binding can be found from any of them.
        setRootTag(roots);
        // Sets 0x8 so that the first pass binds all views.
        invalidateAll();
    }
}
