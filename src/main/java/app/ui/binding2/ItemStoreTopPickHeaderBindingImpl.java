/*
 * Binds a header with a title, a subtitle and a spinner to a StoreDeliveryOptionBase model. The
 * store name goes into titleText, the getTitle text into subtitleText, and a DropDownState from
 * getStoreLocation into sortSpinner. Setting the model, or a change in any observed part of it,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then rereads only the parts
 * whose bits are set, observes them again and binds them. Slots 0 to 3 map to flags 0x1 to 0x8,
 * slot 2 being the model itself, and 0x10 marks a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.R;

public class ItemStoreTopPickHeaderBindingImpl extends SpinnerFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only one view is found by id and stored at index 4; indexes 0 to 3 hold the root layout,
        // two text views and the spinner.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ItemStoreTopPickHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStoreTopPickHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.sortSpinner.setTag(null);
        // Inside this constructor, the bare name root means the View parameter, which hides this
        // field. So this.root is the layout from index 0, while setRootTag below receives the
        // parameter.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((product.topPick.StoreDeliveryOptionBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable product.topPick.StoreDeliveryOptionBase ViewModel) {
        // Registering slot 2 before storing the model means later whole-object changes arrive
        // through onChangeViewModel as flag 0x4.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A handler that returns true asks the library to schedule executeBindings, and false
        // means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((app.fields.DropDownState) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeViewModel((product.topPick.StoreDeliveryOptionBase) object, fieldId);
            case 3 :
                return onChangeViewModelStoreName((textview.TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(app.fields.DropDownState ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(textview.TextModel ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(product.topPick.StoreDeliveryOptionBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreName(textview.TextModel ViewModelStoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        textview.TextModel viewModelSubtitle = null;
        textview.TextModel viewModelStoreName = null;
        app.fields.DropDownState viewModelIcon = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.topPick.StoreDeliveryOptionBase storeDeliveryOption = viewModel;

        // 0x1f is every bit, so the model is read whenever anything at all is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x15 joins the invalidation, model and slot 0 bits. Example: when the spinner
                // state reports a change, the flags become 0x1, and 0x1 & 0x15 is nonzero, so
                // getStoreLocation is read again. Both 0x1 & 0x16 and 0x1 & 0x1c are zero, so the
                // two texts stay as they were.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (storeDeliveryOption != null) {
                            // read storeDeliveryOption.icon
                            viewModelIcon = storeDeliveryOption.getStoreLocation();
                        }
                        // Slot 0 now follows whichever DropDownState was just read, so its next
                        // change sets 0x1, and a null model passes null and stops observing.
                        updateRegistration(0, viewModelIcon);
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (storeDeliveryOption != null) {
                            // read storeDeliveryOption.subtitle
                            viewModelSubtitle = storeDeliveryOption.getTitle();
                        }
                        updateRegistration(1, viewModelSubtitle);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (storeDeliveryOption != null) {
                            // read storeDeliveryOption.storeName
                            viewModelStoreName = storeDeliveryOption.getStoreName();
                        }
                        updateRegistration(3, viewModelStoreName);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // Views are written only after every read, each behind the same mask that triggered
            // its read, so a value is never bound without first being reread.
            app.binding2.SpinnerHolder.bind(this.sortSpinner, viewModelIcon);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            app.binding2.TextViewHolder.bind(this.titleText, viewModelStoreName);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            app.binding2.TextViewHolder.bind(this.subtitleText, viewModelSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.icon
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.storeName
    flag mapping end*/
}
