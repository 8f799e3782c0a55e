/*
 * Binds an address form screen to an AddressRowBase view model. Its primary label feeds one
 * included form content binding and its secondary label the other. Its delete button model drives
 * the secondary button and its action button model the progress bar. Each observed piece and each
 * included binding reports into its own bit of mDirtyFlags through onFieldChange. executeBindings
 * re-reads from the view model only the pieces whose bit, the view model bit 8 or the full-rebind
 * bit 128 is set. The constructor ends with invalidateAll so the first pass binds everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressFormViewModel;
import app.addressbook.AddressRowBase;
import app.binding2.ButtonHolder;
import app.binding2.ViewBinding;
import item.ItemModel;
import app.row.RowModel;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.SaqScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class FormBinding extends MainScreenBinding {
    /**
     * Eleven slots; slots 6 to 10 hold views that are located only by id through VIEW_ID_MAP.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Bits: 1 primary label, 2 and 32 the two included bindings, 4 secondary label, 8 view model,
     * 16 delete button model, 64 action button model, 128 full rebind. -1 keeps all bits set until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    private final LinearLayout mFooter;

    static {
        // Slot 3, the footer LinearLayout, includes the same form content layout twice, and the
        // two bindings are stored in slots 4 and 5.
        INCLUDES.setIncludes(3, new String[]{"view_form_content", "view_form_content"}, new int[]{4, 5}, new int[]{LayoutIds.view_form_content, LayoutIds.view_form_content});
        VIEW_ID_MAP.put(ViewIds.no_internet_view, 6);
        VIEW_ID_MAP.put(ViewIds.app_bar, 7);
        VIEW_ID_MAP.put(ViewIds.toolbar, 8);
        VIEW_ID_MAP.put(ViewIds.scroll_view, 9);
        VIEW_ID_MAP.put(ViewIds.content_frame, 10);
    }

    public FormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Bits 2 and 32 appear in none of the masks tested in executeBindings. They keep
     * hasPendingBindings true until the next pass runs both included bindings.
     */
    private boolean onChangeIncludedFooter(ViewFormContentBinding contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludedHeader(ViewFormContentBinding contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 lies in all four field masks, so any change of the view model itself re-reads every
     * piece from it.
     */
    private boolean onChangeViewModel(AddressRowBase addressRowBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePrimaryLabel(AddressFormViewModel addressFormViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBanner(ItemModel bannerValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    /**
     * Example: a delete button change sets 16. 16 & 221 enters the read block and 16 & 152
     * re-reads getDeleteButton, while 16 & 137, 16 & 140 and 16 & 200 are zero, so only the
     * secondary button is rebound.
     */
    private boolean onChangeColor(RowModel colorData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondaryLabel(AddressFormViewModel addressFormViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then the footer and the header; pending work in any of them
        // reports true.
        if (this.includedFooter.hasPendingBindings()) {
            return true;
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is in every mask tested in executeBindings, so the next pass rebinds the button,
            // the progress bar and both included bindings.
            this.mDirtyFlags = 128;
        }
        this.includedFooter.invalidateAll();
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrimaryLabel((AddressFormViewModel) object, fieldId);
            case 1:
                return onChangeIncludedFooter((ViewFormContentBinding) object, fieldId);
            case 2:
                return onChangeSecondaryLabel((AddressFormViewModel) object, fieldId);
            case 3:
                return onChangeViewModel((AddressRowBase) object, fieldId);
            case 4:
                return onChangeColor((RowModel) object, fieldId);
            case 5:
                return onChangeIncludedHeader((ViewFormContentBinding) object, fieldId);
            case 6:
                return onChangeBanner((ItemModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (7 == variableId) {
            setViewModel((AddressRowBase) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AddressRowBase addressRowBase) {
        // Registering at slot 3 routes later changes of this object to onChangeViewModel.
        updateRegistration(3, addressRowBase);
        this.mViewModel = addressRowBase;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        AddressFormViewModel addressFormViewModel;
        AddressFormViewModel addressFormViewModel2;
        RowModel colorData;
        AddressFormViewModel addressFormViewModel3 = null;
        ItemModel bannerValue = null;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so changes arriving during the pass set
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressRowBase addressRowBase = this.mViewModel;
        RowModel colorData2;
        // 221 is 128 + 64 + 16 + 8 + 4 + 1, every bit that requires reading a piece from the view
        // model. A null view model leaves each piece null.
        if ((221 & dirtyFlags) != 0) {
            if ((dirtyFlags & 137) != 0) {
                if (addressRowBase != null) {
                    addressFormViewModel = addressRowBase.getPrimaryLabel();
                } else {
                    addressFormViewModel = null;
                }
                // Each updateRegistration re-points its slot at the object just read, so later
                // callbacks come from the piece the view model holds now.
                updateRegistration(0, addressFormViewModel);
            } else {
                addressFormViewModel = null;
            }
            if ((dirtyFlags & 140) != 0) {
                if (addressRowBase != null) {
                    addressFormViewModel2 = addressRowBase.getSecondaryLabel();
                } else {
                    addressFormViewModel2 = null;
                }
                updateRegistration(2, addressFormViewModel2);
            } else {
                addressFormViewModel2 = null;
            }
            if ((dirtyFlags & 152) != 0) {
                if (addressRowBase != null) {
                    colorData2 = addressRowBase.getDeleteButton();
                } else {
                    colorData2 = null;
                }
                updateRegistration(4, colorData2);
            } else {
                colorData2 = null;
            }
            // bannerValue stays null when mask 200 is clear, but the progress bar is then not
            // rebound.
            if ((dirtyFlags & 200) != 0) {
                if (addressRowBase != null) {
                    bannerValue = addressRowBase.getActionButton();
                }
                updateRegistration(6, bannerValue);
            }
            addressFormViewModel3 = addressFormViewModel2;
            colorData = colorData2;
        } else {
            addressFormViewModel = null;
            colorData = null;
        }
        // Masks: 152 = 128 + 16 + 8 for the button, 137 = 128 + 8 + 1 for the header, 200 = 128 +
        // 64 + 8 for the progress bar, 140 = 128 + 8 + 4 for the footer.
        if ((dirtyFlags & 152) != 0) {
            ButtonHolder.bindSelectableButton(this.secondaryButton, colorData);
        }
        if ((dirtyFlags & 137) != 0) {
            this.includedHeader.setViewModel(addressFormViewModel);
        }
        if ((dirtyFlags & 200) != 0) {
            ViewBinding.bind(this.progressBar, bannerValue);
        }
        if ((dirtyFlags & 140) != 0) {
            this.includedFooter.setViewModel(addressFormViewModel3);
        }
        // Both included bindings run their own pending bindings on every pass, which is how bits 2
        // and 32 are serviced.
        ViewDataBinding.executeBindingsOn(this.includedFooter);
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    private FormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 observed local fields match cases 0 to 6 in onFieldChange. The included bindings come
        // from slots 4 and 5, and the id-only views from slots 6 to 10.
        super(bindingComponent, view, 7, null, (Button) bindings[2], (AppBarLayout) bindings[7], (ViewFormContentBinding) bindings[5], (NoInternetView) bindings[6], (AccessibleMaterialProgressBar) bindings[1], (SaqScrollView) bindings[9], (ViewFormContentBinding) bindings[4], (FrameLayout) bindings[10], (ToolbarView) bindings[8]);
        this.secondaryButton.setTag(null);
        setContainedBinding(this.includedHeader);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFooter = (LinearLayout) bindings[3];
        this.mFooter.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.includedFooter);
        setRootTag(view);
        invalidateAll();
    }
}
