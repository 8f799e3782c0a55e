/*
 * Binds an address-row view model to a form screen: a primary button, a progress bar and two
 * included view_form_content layouts inside a LinearLayout, plus a toolbar, app bar, scroll view,
 * no-internet view and container found by id. setViewModel registers the model as local field 3
 * and sets dirty bit 0x8. executeBindings then reads four child models from it, registers each as
 * its own local field, and pushes them to the button, the progress bar and both includes. Each
 * observed field owns one bit, 0x80 means rebind everything, and the includes are invalidated,
 * checked and flushed together with this binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import app.resources4.ViewIds;
import com.norvabex.android.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.SaqScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.addressbook.AddressFormViewModel;
import app.addressbook.AddressRowBase;
import app.binding2.ButtonHolder;
import app.binding2.ViewBinding;
import item.ItemModel;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.row.RowModel;

public class FormContentBinding extends MainScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        // Both includes sit inside the view at slot 2 and fill slots 4 and 5. There are eleven
        // slots in all, with 6 to 10 filled by the view ids below.
        includedLayouts.setIncludes(2, new String[]{"view_form_content", "view_form_content"}, new int[]{4, 5}, new int[]{ResourceIds.formContent, ResourceIds.formContent});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.noInternetView, 6);
        viewIds.put(ResourceIdBlockA.appBar, 7);
        viewIds.put(ResourceIdBlockA.toolbar, 8);
        viewIds.put(ResourceIdBlockA.scrollView, 9);
        viewIds.put(ViewIds.container, 10);
    }

    public FormContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private FormContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, 0 to 6, each with its own onFieldChange case and dirty bit.
        super(bindingComponent, root, 7
                , (Button) bindings[3]
                , null
                , (AppBarLayout) bindings[7]
                , (ViewFormContentBinding) bindings[5]
                , (NoInternetView) bindings[6]
                , (AccessibleMaterialProgressBar) bindings[1]
                , (SaqScrollView) bindings[9]
                , (ViewFormContentBinding) bindings[4]
                , (FrameLayout) bindings[10]
                , (ToolbarView) bindings[8]
        );
        this.primaryButton.setTag(null);
        // setContainedBinding makes each include a child of this binding. Both must be attached
        // before invalidateAll, which calls into them.
        setContainedBinding(this.includedHeader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.includedFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the one bit shared by every mask in executeBindings, so a full pass
            // recomputes all four children.
            this.mDirtyFlags = 0x80L;
        }
        includedFooter.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because executeBindings flushes
        // both.
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((AddressRowBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AddressRowBase viewModel) {
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 primary label, 2 secondary
        // label, 3 model, 4 delete button, 6 action button.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((AddressFormViewModel) object, fieldId);
            case 1 :
                return onItemStateChanged((ViewFormContentBinding) object, fieldId);
            case 2 :
                return onButtonChanged((AddressFormViewModel) object, fieldId);
            case 3 :
                return onPriceChanged((AddressRowBase) object, fieldId);
            case 4 :
                return onBannerChanged((RowModel) object, fieldId);
            case 5 :
                return onSubtitleChanged((ViewFormContentBinding) object, fieldId);
            case 6 :
                return onInfoChanged((ItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(AddressFormViewModel object, int fieldId) {
        // Each on...Changed handler has this shape: field id 0 sets the handler's bit (0x1 here),
        // and any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ViewFormContentBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onInfoChanged(ItemModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemStateChanged(ViewFormContentBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBannerChanged(RowModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onButtonChanged(AddressFormViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(AddressRowBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressRowBase model = this.mViewModel;
        AddressFormViewModel primaryLabel = null;
        AddressFormViewModel buttonModel = null;
        RowModel bannerTitle = null;
        ItemModel actionButton = null;

        // Masks: 0x89 header (bit 0x1 primary label, plus 0x8 model and 0x80 all), 0x8c footer
        // (0x4), 0x98 primary button (0x10), and 0xc8 progress bar (0x40); 0xdd is their union.
        // Bits 0x2 and 0x20 from local fields 1 and 5 are in no mask. Example: a new model sets
        // 0x8, which every mask contains, so all four children are re-read. A change inside the
        // primary label sets only 0x1, so only the header is rebound.
        if ((dirtyFlags & 0xddL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                if (model != null) {
                    primaryLabel = model.getPrimaryLabel();
                }
                // Re-registering puts the new child on local field 0 in place of the old one, or
                // null when the model is null, so only the current child's changes reach
                // onTitleChanged.
                updateRegistration(0, primaryLabel);
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                if (model != null) {
                    buttonModel = model.getSecondaryLabel();
                }
                updateRegistration(2, buttonModel);
            }
            if ((dirtyFlags & 0x98L) != 0) {
                if (model != null) {
                    // The delete-button model goes to local field 4 and, below, to the primary
                    // button.
                    bannerTitle = model.getDeleteButton();
                }
                updateRegistration(4, bannerTitle);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (model != null) {
                    actionButton = model.getActionButton();
                }
                updateRegistration(6, actionButton);
            }
        }
        // The reads and the view updates use the same masks, so a child left null by a skipped
        // read is never written to a view.
        if ((dirtyFlags & 0x98L) != 0) {
            ButtonHolder.bindSelectableButton(this.primaryButton, bannerTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.includedHeader.setViewModel(primaryLabel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBinding.bind(this.progressBar, actionButton);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.includedFooter.setViewModel(buttonModel);
        }
        // Flushing the includes last lets the view models just set on them bind in this same pass.
        executeBindingsOn(includedFooter);
        executeBindingsOn(includedHeader);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
