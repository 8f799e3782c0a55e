/*
 * Binds an address-verification screen to one AddressBlockBase state object using the data binding
 * library's dirty-flag scheme. setRecipeState, or setVariable with id 7, stores the state, listens
 * to it and requests a rebind. executeBindings then reads the child models from it, listens to
 * each, and pushes them into the title and description text views, the error page, the progress
 * bar and three included child bindings. Change callbacks from listened-to objects arrive in
 * onFieldChange, which sets one bit per slot, so the next pass redoes only the reads and view
 * updates that depend on the set bits. The flags are read and written only inside
 * synchronized(this).
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.address2.AddressBlockBase;
import app.address2.CardSection;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.dialog.DialogModel;
import app.resources4.ResourceIds;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import com.norvabex.android.view.HtmlTextView;
import item.ItemModel;
import textview.TextModel;

public class AddressVerificationBindingImpl extends RecipeErrorBinding  {

    /**
     * Describes which child layouts are included under which root views, so mapBindings can create
     * their bindings in the right slots of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        // Nine view slots: slot 0 (the root frame) includes the placeholder layout at slot 8, and
        // slot 1 (the content layout) includes the suggestions layout twice, at slots 6 and 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, 
            new String[] {"view_address_verification_placeholder"},
            new int[] {8},
            new int[] {ResourceIds.view_address_verification_placeholder});
        includedLayouts.setIncludes(1, 
            new String[] {"view_address_verification_suggestions", "view_address_verification_suggestions"},
            new int[] {6, 7},
            new int[] {ResourceIds.view_address_verification_suggestions, ResourceIds.view_address_verification_suggestions});
        // No views are found by id here; every mapped view comes from a layout tag or an include.
        viewIdMap = null;
    }
    /**
     * Starts with every bit set so that any check in executeBindings passes until the first pass
     * clears it; the constructor's invalidateAll then narrows it to 0x400.
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootFrame;
    private final ConstraintLayout contentLayout;

    public AddressVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the nine views and included
        // bindings that the private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private AddressVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of listener slots, matching the ids 0 to 9 that onFieldChange
        // switches on.
        super(bindingComponent, root, 10
            , (ListBinding) bindings[7]
            , (ErrorPageView) bindings[5]
            , (HtmlTextView) bindings[3]
            , (AccessibleMaterialProgressBar) bindings[4]
            , (ViewStateBinding) bindings[8]
            , (TextView) bindings[2]
            , (ListBinding) bindings[6]
            );
        // Included bindings must be registered as contained so they share this binding's lifecycle
        // and rebind scheduling.
        this.setContainedBinding(this.placeholderBinding);
        // Tags are cleared after mapping because they were only used to locate these views during
        // mapBindings.
        this.errorPage.setTag(null);
        this.descriptionView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.setContainedBinding(this.statusBinding);
        this.titleView.setTag(null);
        this.setContainedBinding(this.tabBinding);
        // Tagging the root lets the binding be looked up from its view; invalidateAll comes last
        // so every field is assigned before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the child bindings are asked only if nothing
        // is dirty here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (tabBinding.hasPendingBindings()) {
            return true;
        }
        if (placeholderBinding.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate-all bit; it is part of every mask in executeBindings, so
                // one full pass rereads every child model.
                dirtyFlags = 1024L;
        }
        // Children are invalidated too, because the final executeBindingsOn calls only rerun what
        // each child marks dirty.
        tabBinding.invalidateAll();
        placeholderBinding.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateRegistration; for example a change on the
        // label's CardSection comes in as slot 0 and sets bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((CardSection) object, fieldId);
            case 1 :
                return onChangeButtonState((DialogModel) object, fieldId);
            case 2 :
                return onChangeTitle((CardSection) object, fieldId);
            case 3 :
                return onChangePlaceholder((ListBinding) object, fieldId);
            case 4 :
                return onChangeVerificationSuggestion((ListBinding) object, fieldId);
            case 5 :
                return onChangeStatusItem((TextModel) object, fieldId);
            case 6 :
                return onChangeSecondaryItem((TextModel) object, fieldId);
            case 7 :
                return onChangeAddressSummary((ViewStateBinding) object, fieldId);
            case 8 :
                return onChangeViewModel((AddressBlockBase) object, fieldId);
            case 9 :
                return onChangeFormState((ItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, sets a bit; changes to single properties return
     * false and leave the flags alone.
     */
    private boolean onChangeLabel(CardSection Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonState(DialogModel buttonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(CardSection title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaceholder(ListBinding Placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerificationSuggestion(ListBinding VerificationSuggestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusItem(TextModel statusItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryItem(TextModel secondaryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressSummary(ViewStateBinding addressSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AddressBlockBase viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormState(ItemModel formState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected by returning false, so a caller can tell the variable
        // does not belong to this layout.
        if (7 == variableId) {
            setRecipeState((AddressBlockBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipeState(AddressBlockBase RecipeState) {
        // Slot 8 is re-pointed at the new state so its own change events reach onChangeViewModel,
        // which sets the same 0x100 bit used here.
        updateRegistration(8, RecipeState);
        this.detailState = RecipeState;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // Property id 7 is the same id setVariable accepts for this state.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogModel buttonState = null;
        ItemModel formState = null;
        CardSection label = null;
        TextModel statusItem = null;
        CardSection title = null;
        TextModel secondaryItem = null;
        AddressBlockBase detailState = this.detailState;

        // 0x767 is the union of every read mask below, so no child model is read when only
        // unrelated bits are set.
        if ((dirtyFlags & 0x767L) != 0) {
                // Each mask combines 0x400 (invalidate all), 0x100 (new or changed state) and the
                // child's own bit; with only 0x100 set, for example, every getter below is called
                // again.
                if ((dirtyFlags & 0x501L) != 0) {
                    if (detailState != null) {
                        // read detailState.cardSection
                        label = detailState.getCardSection();
                    }
                    // The listener in slot 0 is re-pointed at whatever label is now current, so
                    // later changes to it arrive as slot 0 in onFieldChange.
                    updateRegistration(0, label);
                }
                if ((dirtyFlags & 0x502L) != 0) {
                    if (detailState != null) {
                        // read detailState.actionButton
                        buttonState = detailState.getActionButton();
                    }
                    updateRegistration(1, buttonState);
                }
                if ((dirtyFlags & 0x504L) != 0) {
                    if (detailState != null) {
                        // read detailState.secondarySection
                        title = detailState.getSecondarySection();
                    }
                    updateRegistration(2, title);
                }
                if ((dirtyFlags & 0x520L) != 0) {
                    if (detailState != null) {
                        // read detailState.title
                        statusItem = detailState.getAddressVerificationTitle();
                    }
                    updateRegistration(5, statusItem);
                }
                if ((dirtyFlags & 0x540L) != 0) {
                    if (detailState != null) {
                        // read detailState.subtitle
                        secondaryItem = detailState.getSubtitle();
                    }
                    updateRegistration(6, secondaryItem);
                }
            // The header feeds two targets, the progress bar and the status binding, and its mask
            // 0x700 covers its own bit 0x200.
            if ((dirtyFlags & 0x700L) != 0) {
                if (detailState != null) {
                    // read detailState.header
                    formState = detailState.getHeader();
                }
                updateRegistration(9, formState);
            }
        }
        // View updates reuse the read masks, so a view is touched only when the value it shows was
        // reread in this pass.
        if ((dirtyFlags & 0x501L) != 0) {
            this.placeholderBinding.setViewModel(label);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            this.errorPage.setViewModel(buttonState);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBinderHelper.bind(this.descriptionView, secondaryItem);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ViewBinding.bind(this.progressBar, formState);
            this.statusBinding.setViewModel(formState);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            TextViewBinderHelper.bind(this.titleView, statusItem);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.tabBinding.setViewModel(title);
        }
        // Children run after this binding has handed them their new view models, so they render
        // the values set in this same pass.
        ViewDataBinding.executeBindingsOn(this.tabBinding);
        ViewDataBinding.executeBindingsOn(this.placeholderBinding);
        ViewDataBinding.executeBindingsOn(this.statusBinding);
    }
}
