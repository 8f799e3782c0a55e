/*
 * Binds a CloseAccountViewBase model onto a screen with a retry button, an image, two texts, a
 * content layout and a progress bar. setModel and changes on any of six observed child objects set
 * bits in mDirtyFlags and request a rebind. executeBindings then re-reads only the affected
 * getters, moves listeners to what they return and passes each value to its view's binder. Local
 * field ids 0 to 6, the bits and the masks must stay in step.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.closeaccount.CloseAccountViewBase;
import item.ItemModel;
import app.ui.properties.BindableComponent;
import app.resources4.ResourceIdBlockA;
import app.row.RowModel;
import textview.TextModel;

public class ProductToolbarBinding extends ScreenAppBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * appBar and toolbar are found by id into bindings[7] and [8], so they are the only mapped
     * views that skip setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIdBlockA.appBar, 7);
        sViewsWithIds.put(ResourceIdBlockA.toolbar, 8);
    }
    // status bit map flags
    private long mDirtyFlags = -1L;

    public ProductToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProductToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.norvabex.android.common.view.RoundedButtonView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.norvabex.android.view.AccessibleMaterialProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.norvabex.android.common.view.ToolbarView) bindings[8]
            );
        // The views found by binding tag have those tags cleared; setRootTag links the root to
        // this binding, and invalidateAll schedules the first full bind.
        this.retryButton.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough here because every read mask and view mask in
                // executeBindings contains it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 6 are the slots passed to updateRegistration. A true result makes
        // the base class request a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((BindableComponent) object, fieldId);
            case 1 :
                return onChangeSubtitle((TextModel) object, fieldId);
            case 2 :
                return onChangeAddress((RowModel) object, fieldId);
            case 3 :
                return onChangeTitle((TextModel) object, fieldId);
            case 4 :
                return onChangeItem((ItemModel) object, fieldId);
            case 5 :
                return onChangeViewModel((CloseAccountViewBase) object, fieldId);
            case 6 :
                return onChangeTotal((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(BindableComponent object, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other property ids return false. The six handlers
        // below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(RowModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ItemModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CloseAccountViewBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotal(ItemModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 7 is accepted; any other id stores nothing and returns false.
            if (7 == variableId) {
                setModel((CloseAccountViewBase) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(CloseAccountViewBase model) {
        // updateRegistration moves the listener from the old model to this one under local field
        // 5. Bit 0x20 is in every mask, so a new model rebinds all six views.
        updateRegistration(5, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives mid-bind sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloseAccountViewBase model = this.model;
        BindableComponent modelStatus;
        TextModel modelSubtitle;
        RowModel modelAddress;
        TextModel modelMessage;
        ItemModel modelContentContainer;
        ItemModel modelTotalLoadingIndicator;

        // If no bit is set, all locals are null and no view update below runs, since each update
        // is gated by a mask inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xa1 = 0x80 | 0x20 | 0x1, so topImage is re-read on a full bind, a new model or its
            // own change. 0xa2 to 0xb0 swap in their own bit, and 0xe0 = 0x80 | 0x40 | 0x20 covers
            // loadingIndicator.
            if ((dirtyFlags & 0xa1L) != 0) {
                // read model.topImage
                modelStatus = (model != null) ? model.getTopImage() : null;
                // Registering each read result, null included, moves slot 0's listener off a
                // replaced child; the same holds for slots 1 to 6 below.
                updateRegistration(0, modelStatus);
            }
            else {
                modelStatus = null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // read model.titleMessage
                modelSubtitle = (model != null) ? model.getTitleMessage() : null;
                updateRegistration(1, modelSubtitle);
            }
            else {
                modelSubtitle = null;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                // read model.button
                modelAddress = (model != null) ? model.getButton() : null;
                updateRegistration(2, modelAddress);
            }
            else {
                modelAddress = null;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                // read model.message
                modelMessage = (model != null) ? model.getMessage() : null;
                updateRegistration(3, modelMessage);
            }
            else {
                modelMessage = null;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                // read model.contentContainer
                modelContentContainer = (model != null) ? model.getContentContainer() : null;
                updateRegistration(4, modelContentContainer);
            }
            else {
                modelContentContainer = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read model.loadingIndicator
                modelTotalLoadingIndicator = (model != null) ? model.getLoadingIndicator() : null;
                updateRegistration(6, modelTotalLoadingIndicator);
            }
            else {
                modelTotalLoadingIndicator = null;
            }
        }
        else {
            modelTotalLoadingIndicator = null;
            modelSubtitle = null;
            modelAddress = null;
            modelStatus = null;
            modelMessage = null;
            modelContentContainer = null;
        }
        // Each view is updated under the mask that read its value. Example: only button reports a
        // change, dirtyFlags is 0x4, only 0xa4 matches, so only retryButton is rebound.
        if ((dirtyFlags & 0xa4L) != 0) {
            ButtonHolder.bindRoundedButton(this.retryButton, modelAddress);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // image takes topImage; titleText takes message and subtitleText takes titleMessage.
            BindingAdapters.bindImageResource(this.image, modelStatus);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBinderHelper.bind(this.titleText, modelMessage);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBinderHelper.bind(this.subtitleText, modelSubtitle);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            ViewBinding.bind(this.contentLayout, modelContentContainer);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBinding.bind(this.progressBar, modelTotalLoadingIndicator);
        }
    }
}
