/*
 * Binds a SocialMediaItem view model to a layout with several root views: an action button, an
 * icon, a divider and a recycler view. setViewModel registers the model as observed field 2 and
 * sets bit 0x4. executeBindings reads only the getters whose bits apply (icon, action data, label)
 * and registers them as fields 0, 1 and 3, so their own changes set bits 0x1, 0x2 and 0x8; it then
 * pushes those values to the views. invalidateAll sets 0x10, which every mask contains.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import account.menu.SocialMediaItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import item.ItemModel;
import app.binding2.ButtonHolder;
import app.binding2.ViewBinding;
import app.ui.form.SelectableActionModel;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import com.norvabex.android.common.view.SaqRecyclerView;

public class RecyclerButtonsBinding extends ViewMoreItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    private long mDirtyFlags = -1L;

    /**
     * This layout has more than one root view, so mapBindings walks all of them; slots 0 to 3 are
     * the four bound views.
     */
    public RecyclerButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, INCLUDES, VIEW_IDS));
    }

    private RecyclerButtonsBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root view, while setRootTag tags every root in the array.
        super(bindingComponent, root[0], 4
                , (Button) bindings[0]
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (SaqRecyclerView) bindings[3]
        );
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, above the four field bits 0x1 to 0x8.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 2 is the view model itself, and fields 0, 1 and 3 are the objects read from it.
        // Each reports through a handler that sets bit 1 << localFieldId when fieldId is 0.
        switch (localFieldId) {
            case 0:
                return onChangeCardModel((BindableComponent) object, fieldId);
            case 1:
                return onChangeItemModel((ItemModel) object, fieldId);
            case 2:
                return onChangeShippingViewModel((SocialMediaItem) object, fieldId);
            case 3:
                return onChangeButtonViewModel((SelectableActionModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCardModel(BindableComponent ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModel(ItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShippingViewModel(SocialMediaItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonViewModel(SelectableActionModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is handled, through setViewModel; any other id returns false.
        if (7 == variableId) {
            setViewModel((SocialMediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SocialMediaItem ViewModel) {
        // Replaces any earlier registration for field 2, so change reports from the new model
        // reach onChangeShippingViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 appears in all three read masks, so a new model re-reads the icon, the action
            // data and the label.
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
        // When the model is null, the getters are skipped and the views are bound with null.
        SocialMediaItem ViewModel = this.viewModel;
        BindableComponent cardModelIcon = null;
        ItemModel itemModelActionData = null;
        SelectableActionModel buttonViewModelLabel = null;
        // 0x1f covers every bit; this guard only skips the reads when the mask is empty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 = 0x10 | 0x4 | 0x1. For example, an icon change reported under field 0 sets
            // 0x1, so only getIcon is re-read and only the image is rebound.
            if ((dirtyFlags & 0x15L) != 0) {
                if (ViewModel != null) {
                    cardModelIcon = ViewModel.getIcon();
                }
                updateRegistration(0, cardModelIcon);
            }
            // 0x16 = 0x10 | 0x4 | 0x2: a full rebind, a new model, or a change in the action data.
            if ((dirtyFlags & 0x16L) != 0) {
                if (ViewModel != null) {
                    itemModelActionData = ViewModel.getActionData();
                }
                updateRegistration(1, itemModelActionData);
            }
            // 0x1c = 0x10 | 0x8 | 0x4: a full rebind, a label change, or a new model.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (ViewModel != null) {
                    buttonViewModelLabel = ViewModel.getLabel();
                }
                updateRegistration(3, buttonViewModelLabel);
            }
        }
        // Each update uses the same mask as its read, so only freshly read values reach the views.
        if ((dirtyFlags & 0x1cL) != 0) {
            ButtonHolder.bindButton(this.actionButton, buttonViewModelLabel);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindImageResource(this.icon, cardModelIcon);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBinding.bind(this.divider, itemModelActionData);
        }
    }
}
