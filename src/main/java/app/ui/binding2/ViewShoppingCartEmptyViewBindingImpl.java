/*
 * Binds the empty shopping cart view to an EmptyCartView model set through setModel (variable id
 * 7). The model is observed in slot 4, and its free shipping label, image, search button and title
 * label are observed in slots 0 to 3; a whole-object change on any of them sets the matching bit
 * in mDirtyFlags. executeBindings re-reads only the children whose masks match and updates the
 * root, title, button, label and icon views from them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import app.binding2.TextViewHolder;
import app.binding2.ButtonHolder;
import app.cart2.EmptyCartView;
import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class ViewShoppingCartEmptyViewBindingImpl extends InfoRowBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id map and no includes, every bound view is found by its layout tag; mapBindings is
     * asked for 5 slots, 0 to 4.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final TextView mTitle;
    private final Button mButton;
    public ViewShoppingCartEmptyViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewShoppingCartEmptyViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4; bit 5 (32) above them is the invalidate-all
        // bit.
        super(bindingComponent, view, 5
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitle = (TextView) bindings[3];
        this.mTitle.setTag(null);
        this.mButton = (Button) bindings[4];
        this.mButton.setTag(null);
        // titleView and iconView are held by the base class from slots 1 and 2; their tags are
        // cleared like those of the private views.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 5 is set, but every mask in executeBindings includes 0x20, so the next pass
            // rebinds all views.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextData((TextModel) object, fieldId);
            case 1 :
                return onChangeIconData((BindableComponent) object, fieldId);
            case 2 :
                return onChangeColorData((RowModel) object, fieldId);
            case 3 :
                return onChangeLabelData((TextModel) object, fieldId);
            case 4 :
                return onChangeViewModelState((EmptyCartView) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets its slot's bit only for field id 0, the whole-object change; slot 0 maps
     * to 1L, slot 3 to 8L and slot 4 to 16L.
     */
    private boolean onChangeTextData(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconData(BindableComponent item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorData(RowModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelData(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(EmptyCartView viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setModel((EmptyCartView) variable);
        }
        else {
            // Any other variable id returns false and leaves the model unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(EmptyCartView viewModel) {
        // Registering slot 4 moves the observer to the new model, so its later whole-object
        // changes set bit 16 through onChangeViewModelState.
        updateRegistration(4, viewModel);
        this.model = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change arriving during binding
        // sets bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EmptyCartView viewModel = this.model;
        TextModel infoData = null;
        BindableComponent emptyCartImage = null;
        RowModel searchProductsButton = null;
        TextModel freeShippingInformationLabel = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Each child mask is 0x20 (invalidate), 0x10 (model) and the child's own bit. Example:
            // a change on the title label sets 0x8; 0x8 & 0x38 is nonzero and 0x8 & 0x31 is zero,
            // so only the title label is re-read and only mTitle is rebound.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    freeShippingInformationLabel = viewModel.getFreeShippingInformationLabel();
                }
                // With a null model the child stays null and updateRegistration(0, null) drops the
                // old listener.
                updateRegistration(0, freeShippingInformationLabel);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    emptyCartImage = viewModel.getEmptyCartImage();
                }
                updateRegistration(1, emptyCartImage);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    searchProductsButton = viewModel.getSearchProductsButton();
                }
                updateRegistration(2, searchProductsButton);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    infoData = viewModel.getTitleLabel();
                }
                updateRegistration(3, infoData);
            }
        }

        // The root is bound to the model itself, so only the invalidate and model bits (0x30)
        // refresh it.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBinding.bind(this.mRootLayout, viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewHolder.bind(this.mTitle, infoData);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ButtonHolder.bindSelectableButton(
                    this.mButton, searchProductsButton);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewHolder.bind(this.titleView, freeShippingInformationLabel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.bindImageResource(this.iconView, emptyCartImage);
        }
    }
}
