/*
 * Binds a DeliveryDateScreen view model to a delivery layout with a shipping-period tile, an info
 * box, an address summary, a progress bar and several text views, and updates only the views whose
 * inputs changed. A long bit mask records what changed. onFieldChange sets bits 0x1 to 0x200 when
 * an observed object reports a change, setViewModel sets 0x100, and invalidateAll sets 0x400 for a
 * full rebind. executeBindings takes and clears the mask under the lock, re-reads only the
 * affected getters, re-registers observers on the objects it gets back, pushes the values to views
 * and then runs the four contained bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.addressbook.AddressItemBase;
import app.checkout.delivery2.DeliveryDateModel;
import app.checkout.delivery2.DeliveryDateScreen;
import app.dialog.DialogModel;
import app.resources4.ResourceIds;
import app.resources4.ViewIds;
import app.row.RowModel;
import item.ItemModel;
import app.binding2.AddressSummaryBinderHelper;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBinding;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import com.norvabex.android.view.AddressSummaryView;
import textview.TextModel;

public class ChooseHomeDeliveryBinding extends ViewChooseHomeDeliveryContentBinding {

    /**
     * Tells mapBindings where included layouts go in the 14-entry bindings array: the two includes
     * under slot 0 land at 11 and 12, and the two under slot 1 at 9 and 10. The constructor casts
     * exactly those slots.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(
                0,
                new String[]{"view_delivery_placeholder", "view_empty_home_delivery"},
                new int[]{11, 12},
                new int[]{ResourceIds.view_delivery_placeholder, ResourceIds.view_empty_home_delivery});
        INCLUDES.setIncludes(
                1,
                new String[]{"view_shipping_period_tile", "view_choose_home_delivery_content_info_box"},
                new int[]{9, 10},
                new int[]{ResourceIds.view_shipping_period_tile, ResourceIds.view_choose_home_delivery_content_info_box});
        // The container id maps to slot 13, so mapBindings finds that view by id; it becomes the
        // TextView argument to the superclass.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.container, 13);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows the mask to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout container;

    private final LinearLayout priceContainer;

    private final ItemBindingBase shippingPeriodTile;

    private final ViewChooseHomeDeliveryContentInfoBoxBinding infoBox;

    private final LinearLayout homeDeliveryContainer;

    private final TextView titleText3;

    private final TextView subtitleText;

    public ChooseHomeDeliveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns views and included bindings indexed by
        // the numbers in INCLUDES and VIEW_IDS. The private constructor only casts entries of that
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    private ChooseHomeDeliveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observed local fields and matches localFieldId 0 to 9 in
        // onFieldChange. Slots 11, 12, 8, 7, 5, 13 and 6 fill the superclass parameters in its
        // declared order.
        super(bindingComponent, root, 10
                , (BaseItemBinding) bindings[11]
                , (ViewEmptyHomeDeliveryBinding) bindings[12]
                , (ErrorPageView) bindings[8]
                , (AccessibleMaterialProgressBar) bindings[7]
                , (AddressSummaryView) bindings[5]
                , (TextView) bindings[13]
                , (UnderlinedTextView) bindings[6]
        );
        // Registers included bindings as children of this one, so they follow its lifecycle and
        // owner.
        setContainedBinding(this.navBar);
        setContainedBinding(this.statusBar);
        // Clears the tag that mapBindings used to locate each bound view.
        this.errorPage.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.priceContainer = (LinearLayout) bindings[1];
        this.priceContainer.setTag(null);
        this.shippingPeriodTile = (ItemBindingBase) bindings[9];
        setContainedBinding(this.shippingPeriodTile);
        this.infoBox = (ViewChooseHomeDeliveryContentInfoBoxBinding) bindings[10];
        setContainedBinding(this.infoBox);
        this.homeDeliveryContainer = (LinearLayout) bindings[2];
        this.homeDeliveryContainer.setTag(null);
        this.titleText3 = (TextView) bindings[3];
        this.titleText3.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.addressSummary.setTag(null);
        this.underlinedText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules a full first bind; the views stay empty until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, and every mask tested in executeBindings contains it, so the next
            // pass re-reads every getter and updates every view. Overwriting rather than OR-ing
            // loses nothing because 0x400 already covers every other bit.
            mDirtyFlags = 1024L;
        }
        // A full rebind also refreshes the tile, the info box, the nav bar and the status bar.
        shippingPeriodTile.invalidateAll();
        infoBox.invalidateAll();
        navBar.invalidateAll();
        statusBar.invalidateAll();
        // Only schedules executeBindings; it does not run it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer of the mask, so a bit set on another thread is not
        // missed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shippingPeriodTile.hasPendingBindings()) {
            return true;
        }
        if (infoBox.hasPendingBindings()) {
            return true;
        }
        if (navBar.hasPendingBindings()) {
            return true;
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeliveryPlaceholder((ViewEmptyHomeDeliveryBinding) object, fieldId);
            case 1:
                return onChangeTitle((TextModel) object, fieldId);
            case 2:
                return onChangeInfoBoxState((DialogModel) object, fieldId);
            case 3:
                return onChangeAddress((RowModel) object, fieldId);
            case 4:
                return onChangeEmptyHomeDelivery((BaseItemBinding) object, fieldId);
            case 5:
                return onChangeShippingPeriod((DeliveryDateModel) object, fieldId);
            case 6:
                return onChangeTileText((TextModel) object, fieldId);
            case 7:
                return onChangePromotions((AddressItemBase) object, fieldId);
            case 8:
                return onChangeViewModel((DeliveryDateScreen) object, fieldId);
            case 9:
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * The ten handlers below follow one pattern. For example, a TextModel registered as field 1
     * that reports fieldId 0 sets 0x2; mask 0x502 then matches, so the next pass re-reads
     * getDayTitle and rebinds subtitleText.
     */
    private boolean onChangeDeliveryPlaceholder(ViewEmptyHomeDeliveryBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoBoxState(DialogModel viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddress(RowModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyHomeDelivery(BaseItemBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShippingPeriod(DeliveryDateModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTileText(TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePromotions(AddressItemBase viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DeliveryDateScreen ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(ItemModel viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((DeliveryDateScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeliveryDateScreen ViewModel) {
        // Registering the model as field 8 makes its own change reports reach onChangeViewModel.
        // It replaces the earlier registration for that field.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every mask in executeBindings contains 0x100, so a new view model re-derives all
            // values, just like a full rebind, except that the children are not invalidated.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask under the lock means a change that arrives while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeliveryDateScreen ViewModel = this.viewModel;
        // The locals start as null. When the view model is null, the getters are skipped and null
        // reaches updateRegistration and the binders, which drops old observers and clears the
        // bound views.
        DialogModel infoBoxstate = null;
        TextModel tileTitle = null;
        RowModel address = null;
        DeliveryDateModel shippingPeriod = null;
        TextModel tileText = null;
        AddressItemBase promotions = null;
        ItemModel item = null;
        // 0x7ee is the union of the six read masks below. When none of their bits is set, no
        // getter is called.
        if ((dirtyFlags & 0x7eeL) != 0) {
            // Each read mask is its own change bit plus 0x100 for the view model and 0x400 for a
            // full rebind; here 0x502 = 0x400 | 0x100 | 0x2.
            if ((dirtyFlags & 0x502L) != 0) {
                if (ViewModel != null) {
                    tileTitle = ViewModel.getDayTitle();
                }
                // Re-registering moves the observer from the previous title object to the one just
                // read.
                updateRegistration(1, tileTitle);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                if (ViewModel != null) {
                    infoBoxstate = ViewModel.getNavigator();
                }
                updateRegistration(2, infoBoxstate);
            }
            if ((dirtyFlags & 0x508L) != 0) {
                if (ViewModel != null) {
                    address = ViewModel.getDetailsModel();
                }
                updateRegistration(3, address);
            }
            // The message is read from shippingPeriod, so a change to the date model (0x20), to
            // its message (0x40) or to the view model re-reads both values. If shippingPeriod is
            // null, tileText stays null.
            if ((dirtyFlags & 0x560L) != 0) {
                if (ViewModel != null) {
                    shippingPeriod = ViewModel.getDateModel();
                }
                updateRegistration(5, shippingPeriod);
                if (shippingPeriod != null) {
                    tileText = shippingPeriod.getChosenDateNotAvailableMessage();
                }
                updateRegistration(6, tileText);
            }
            if ((dirtyFlags & 0x580L) != 0) {
                if (ViewModel != null) {
                    promotions = ViewModel.getDateSelector();
                }
                updateRegistration(7, promotions);
            }
            // The view state feeds both the nav bar item and the progress bar.
            if ((dirtyFlags & 0x700L) != 0) {
                if (ViewModel != null) {
                    item = ViewModel.getViewState();
                }
                updateRegistration(9, item);
            }
        }
        // View updates come after all reads. Each update mask is a subset of the mask that read
        // its value, so only freshly read values are pushed.
        if ((dirtyFlags & 0x700L) != 0) {
            this.navBar.setItem(item);
            ViewBinding.bind(this.progressBar, item);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ViewBinding.bind(this.infoBox.getRoot(), infoBoxstate);
        }
        // The container takes the whole view model, so it is rebound only on a new model, a change
        // reported by the model itself, or a full rebind.
        if ((dirtyFlags & 0x500L) != 0) {
            ViewBinding.bind(this.container, ViewModel);
        }
        // 0x520 leaves out 0x40, so a change only to the not-available message does not reset the
        // tile's item. Every bit it does hold is in 0x560, so shippingPeriod was read above.
        if ((dirtyFlags & 0x520L) != 0) {
            this.shippingPeriodTile.setItem(shippingPeriod);
        }
        if ((dirtyFlags & 0x560L) != 0) {
            ViewBinding.bind(this.homeDeliveryContainer, tileText);
            TextViewBinderHelper.bind(this.titleText3, tileText);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBinderHelper.bind(this.subtitleText, tileTitle);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            AddressSummaryBinderHelper.bind(this.addressSummary, promotions);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            UnderlinedTextBinderHelper.bind(this.underlinedText, address);
        }
        // Runs after this binding's own setters, so the children bind with the items just assigned
        // to them.
        ViewDataBinding.executeBindingsOn(this.shippingPeriodTile);
        ViewDataBinding.executeBindingsOn(this.infoBox);
        ViewDataBinding.executeBindingsOn(this.navBar);
        ViewDataBinding.executeBindingsOn(this.statusBar);
    }
}
