/*
 * Binds an AddressBookItemViewModel to an address selection layout. The card goes to the
 * AddressSummaryView, the card title to a detail TextView and the create-address button model to
 * the underlined text. setViewModel and changes on any of the three observed children set a dirty
 * bit and request a rebind. executeBindings takes the bits, re-reads only the affected getters,
 * moves listeners to their results and updates the matching views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;
import app.binding2.AddressSummaryBinderHelper;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.row.RowModel;
import com.norvabex.android.view.AddressSummaryView;
import textview.TextModel;

public class ViewAddressSelectionBindingImpl extends ViewAddressSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView mDetailText;
    private final AddressSummaryView mAddressSummary;
    // status bit map flags
    private long mDirtyFlags = -1L;

    public ViewAddressSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewAddressSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four views are mapped: bindings[0] and [3] go to the superclass while [1] and [2] stay
        // private here. All four were found by binding tag, so each tag is cleared below.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[3]
            );
        this.contentContainer.setTag(null);
        this.mDetailText = (android.widget.TextView) bindings[1];
        this.mDetailText.setTag(null);
        this.mAddressSummary = (com.norvabex.android.view.AddressSummaryView) bindings[2];
        this.mAddressSummary.setTag(null);
        this.text.setTag(null);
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 match the updateRegistration calls in executeBindings and
        // setViewModel; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePrice((AddressItemBase) object, fieldId);
            case 1 :
                return onChangeViewModel((AddressBookItemViewModel) object, fieldId);
            case 2 :
                return onChangeLabel((TextModel) object, fieldId);
            case 3 :
                return onChangeAddress((RowModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrice(AddressItemBase object, int fieldId) {
        // Only fieldId 0 dirties the slot, here and in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AddressBookItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(RowModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setViewModel((AddressBookItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(AddressBookItemViewModel viewModel) {
        // Re-registers local field 1 on the new view model, then sets 0x2. That bit is in all
        // three masks, so a new view model rebinds all three views.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving mid-bind sets new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressBookItemViewModel viewModel = this.viewModel;
        RowModel viewModelAddress = null;
        TextModel viewModelLabel = null;
        AddressItemBase viewModelPrice;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 = 0x10 | 0x2 | 0x1 covers the card, 0x16 = 0x10 | 0x4 | 0x2 the title, and 0x1a
            // = 0x10 | 0x8 | 0x2 the button. Example: the card title alone reports a change,
            // dirtyFlags is 0x4, only 0x16 matches, and only mDetailText is rebound.
            if ((dirtyFlags & 0x13L) != 0) {
                // read viewModel.card
                viewModelPrice = (viewModel != null) ? viewModel.getCard() : null;
                updateRegistration(0, viewModelPrice);
            }
            else {
                viewModelPrice = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // read viewModel.label
                viewModelLabel = (viewModel != null) ? viewModel.getCardTitle() : null;
                updateRegistration(2, viewModelLabel);
            }
            else {
                viewModelLabel = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.createAddressButton
                if (viewModel != null) {
                    viewModelAddress = viewModel.getCreateAddressButton();
                }
                updateRegistration(3, viewModelAddress);
            }
        }
        else {
            viewModelAddress = null;
            viewModelPrice = null;
        }
        // Each view is updated under the same mask that read its value, so a null passed here
        // comes from the view model, not from a skipped read.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBinderHelper.bind(this.mDetailText, viewModelLabel);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            AddressSummaryBinderHelper.bind(this.mAddressSummary, viewModelPrice);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            UnderlinedTextBinderHelper.bind(this.text, viewModelAddress);
        }
    }
}
