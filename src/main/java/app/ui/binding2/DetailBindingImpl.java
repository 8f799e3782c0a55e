/*
 * Binds an availability panel to an AvailabilityContract. Four text views show its inventory,
 * online, current and see-in-other-stores labels, two icons are bound to its loading and lottery
 * components, and the root layout is bound to the contract itself. The contract is observed at
 * local field 6 and its six child models at fields 0 to 5; a change on any of them sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings re-reads and re-registers only the children
 * whose own bit, the contract bit 0x40 or the full-refresh bit 0x80 is set, then pushes them into
 * their views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.product2.AvailabilityContract;
import item.ItemModel;
import textview.TextModel;

public class DetailBindingImpl extends InfoItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of observed local fields, ids 0 to 6.
     */
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        this.rightIcon.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x80, so this bit alone re-reads all
                // children and rebinds every view.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id accepted; any other id returns false and changes nothing.
        if (7 == variableId) {
            setInfoViewModel((AvailabilityContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoViewModel(AvailabilityContract ViewModel) {
        // Moving registration 6 to the new contract detaches the old one; 0x40 is part of every
        // child mask, so all children are then re-read from the new contract.
        updateRegistration(6, ViewModel);
        this.infoViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 are the child models registered in executeBindings and 6 is the contract;
        // each handler sets only its own bit, as listed in the flag mapping below.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((TextModel) object, fieldId);
            case 1 :
                return onChangeSecondItem((TextModel) object, fieldId);
            case 2 :
                return onChangeThirdItem((ItemModel) object, fieldId);
            case 3 :
                return onChangeFourthItem((TextModel) object, fieldId);
            case 4 :
                return onChangeFifthItem((ItemModel) object, fieldId);
            case 5 :
                return onChangeSixthItem((TextModel) object, fieldId);
            case 6 :
                return onChangeViewModel((AvailabilityContract) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(TextModel FirstItem, int fieldId) {
        // Only field id 0, the catch-all change, marks the child dirty; a specific property id
        // returns false and triggers no rebind, and the five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(TextModel SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(ItemModel ThirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthItem(TextModel FourthItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthItem(ItemModel FifthItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthItem(TextModel SixthItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AvailabilityContract ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvailabilityContract viewModel = this.infoViewModel;
        TextModel viewModelSeeInOtherStoresLabel = null;
        TextModel viewModelOnlineLabel = null;
        TextModel viewModelCurrentLabel = null;
        TextModel viewModelInventoryLabel = null;
        ItemModel viewModelLoadingComponent = null;
        ItemModel viewModelLotteryComponent = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Each child mask is that child's own bit plus 0xc0, so a child is re-read when it
            // changed, when the contract was replaced, or on a full refresh. Example: a change on
            // the online label alone gives flags 0x2, which passes 0xff and 0xc2 only, so only
            // getOnlineLabel is called and only labelText is rebound.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seeInOtherStoresLabel
                        viewModelSeeInOtherStoresLabel = viewModel.getSeeInOtherStoresLabel();
                    }
                // Registering the result, even null, keeps local field 0 on whatever label the
                // current contract holds instead of the previous one.
                updateRegistration(0, viewModelSeeInOtherStoresLabel);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlineLabel
                        viewModelOnlineLabel = viewModel.getOnlineLabel();
                    }
                updateRegistration(1, viewModelOnlineLabel);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lotteryComponent
                        viewModelLotteryComponent = viewModel.getLotteryComponent();
                    }
                updateRegistration(2, viewModelLotteryComponent);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentLabel
                        viewModelCurrentLabel = viewModel.getCurrentLabel();
                    }
                updateRegistration(3, viewModelCurrentLabel);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingComponent
                        viewModelLoadingComponent = viewModel.getLoadingComponent();
                    }
                updateRegistration(4, viewModelLoadingComponent);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inventoryLabel
                        viewModelInventoryLabel = viewModel.getInventoryLabel();
                    }
                updateRegistration(5, viewModelInventoryLabel);
            }
        }
        // Each bind uses the same mask as its read above, so a view is never given a local that
        // stayed null only because its read was skipped.
        if ((dirtyFlags & 0xe0L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.titleText, viewModelInventoryLabel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            app.binding2.ViewBinding.bind(this.leftIcon, viewModelLoadingComponent);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            app.binding2.ViewBinding.bind(this.rightIcon, viewModelLotteryComponent);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.labelText, viewModelOnlineLabel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.detailText, viewModelCurrentLabel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.valueText, viewModelSeeInOtherStoresLabel);
        }
        // The root depends only on the contract itself, so a change inside a child model never
        // rebinds it.
        if ((dirtyFlags & 0xc0L) != 0) {

            app.binding2.ViewBinding.bind(this.rootLayout, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.seeInOtherStoresLabel
        flag 1 (0x2L): viewModel.onlineLabel
        flag 2 (0x4L): viewModel.lotteryComponent
        flag 3 (0x8L): viewModel.currentLabel
        flag 4 (0x10L): viewModel.loadingComponent
        flag 5 (0x20L): viewModel.inventoryLabel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
