/*
 * Binds a tree of views and six included bindings to one PaymentFormModelBase using the data
 * binding runtime's dirty-bit scheme. The constructor maps the inflated views and included layouts
 * into slots, clears their tags and calls invalidateAll for the first pass. Each observable child
 * model read from the view model is registered under a local field id N, and a change to it sets
 * dirty bit 1<<N; bit 19 marks the view model itself and bit 22 a full invalidation.
 * executeBindings snapshots and clears the bits, re-reads only the children whose bits are set,
 * pushes them into views and included bindings, then flushes the included bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBinding;
import app.card.CardPresenter;
import app.cart.CartSummaryContract;
import app.payment.PaymentDataBase;
import app.payment.PaymentFormModelBase;
import app.payment.PaymentOptionView;
import app.payment.PaymentSource;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.PaymentGiftCardView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import item.ItemModel;
import app.row.RowModel;
import textview.TextModel;

public class PaymentCheckoutBinding extends ViewPaymentContentBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The slot table for mapBindings has 21 entries, the same size passed to mapBindings. Each
        // setIncludes call names a parent slot, the layouts included inside it, the slots those
        // included bindings fill and their layout ids.
        INCLUDES = new IncludedLayouts(21);
        // Parent slot 0 holds two included layouts stored in slots 18 and 19, parent slot 1 holds
        // three in slots 15 to 17, and parent slot 3 holds one in slot 14.
        INCLUDES.setIncludes(0, new String[] {"view_checkout_bottom_bar", "buy_with_googlepay_button"},
                new int[] {18, 19},
                new int[] {ResourceIds.view_checkout_bottom_bar,
                        ResourceIds.buy_with_googlepay_button});
        INCLUDES.setIncludes(1, new String[] {"view_checkout_summary_detail", "payment_method_picker", "card_form"},
                new int[] {15, 16, 17},
                new int[] {ResourceIds.view_checkout_summary_detail,
                        ResourceIds.payment_method_picker,
                        ResourceIds.card_form});
        INCLUDES.setIncludes(3, new String[] {"view_payment_inspire_points"},
                new int[] {14},
                new int[] {ResourceIds.view_payment_inspire_points});
        // Lists views that have an id but no binding tag, so that mapBindings still stores them:
        // one in slot 13 and one in slot 20.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIdBlockA.empty_layout, 13);
        VIEW_IDS.put(ResourceIdBlockA.spacer_view, 20);
    }

    /**
     * Included binding from slot 15, held by this class instead of being passed to the superclass.
     * It takes part in every pending, invalidate and execute pass below.
     */
    private final SimpleTextBinding bannerBinding;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Pending-change bits, read and written only under synchronized(this). The -1 start marks
     * every bit; the constructor's invalidateAll replaces that with the full-invalidation bit
     * 0x400000.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns a 21-element array of views and included bindings
     * indexed by slot, which the private constructor unpacks.
     */
    public PaymentCheckoutBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
    }
    private PaymentCheckoutBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local field ids, one for each case 0 to 21 in onFieldChange. Slot 13
        // is optional: when the layout lacks that view, the superclass receives null instead of a
        // wrapped binding.
        super(bindingComponent, root, 22
                , (ViewModelBinding) bindings[19]
                , (CreditCardFormBinding) bindings[17]
                , (Button) bindings[9]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[11]
                , (AddressFormItemBinding) bindings[14]
                , (AccessibleMaterialProgressBar) bindings[12]
                , (RecyclerBinding) bindings[16]
                , (GuidelineBinding) bindings[18]
                , bindings[13] != null ? EmptyLinearLayoutBinding.bind((View) bindings[13]) : null
                , (Button) bindings[8]
                , (Button) bindings[10]
                , (LinearLayout) bindings[2]
                , (UnderlinedTextView) bindings[5]
                , (View) bindings[20]
                , (PaymentGiftCardView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        // setContainedBinding links each included binding to this one, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        this.rootLayout = (LinearLayout) bindings[
                1];
        // The tag only served mapBindings when it located the view; it is cleared once the view is
        // captured.
        this.rootLayout.setTag(null);
        this.bannerBinding = (SimpleTextBinding) bindings[
                15];
        setContainedBinding(this.bannerBinding);
        this.constraintRoot = (ConstraintLayout) bindings[
                3];
        this.constraintRoot.setTag(null);
        this.payButton.setTag(null);
        this.container.setTag(null);
        this.totalText.setTag(null);
        setContainedBinding(this.summary);
        this.progressBar.setTag(null);
        setContainedBinding(this.couponView);
        setContainedBinding(this.addressView);
        this.applyButton.setTag(null);
        this.removeButton.setTag(null);
        this.itemsContainer.setTag(null);
        this.termsText.setTag(null);
        this.giftCardView.setTag(null);
        this.giftCardBalance.setTag(null);
        this.giftCardTotal.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first full bind; no model value reaches the views before that pass runs.
        invalidateAll();
    }

    /**
     * Checks this binding's own bits under the lock and the included bindings outside it. Returns
     * true as soon as any of the six reports work, and false only when all are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (couponView.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (addressView.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the bits instead of ORing them. 0x400000 is part of every mask in executeBindings,
     * so the next pass re-reads and rebinds every child. Each included binding is invalidated too
     * before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400000L;
        }
        summary.invalidateAll();
        bannerBinding.invalidateAll();
        couponView.invalidateAll();
        footer.invalidateAll();
        addressView.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Runs when a registered observable reports a change. localFieldId is the id it was registered
     * under with updateRegistration, and case N sets bit 1<<N; for example, case 13 sets 0x2000.
     * Returning true asks for a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleModel((RowModel) object, fieldId);
            case 1 :
                return onChangeViewModel((CardPresenter) object, fieldId);
            case 2 :
                return onChangeLoadingModel((RowModel) object, fieldId);
            case 3 :
                return onChangeGooglePayModel((GuidelineBinding) object, fieldId);
            case 4 :
                return onChangeSubmitModel((TextModel) object, fieldId);
            case 5 :
                return onChangeDetailModel((PaymentDataBase) object, fieldId);
            case 6 :
                return onChangeSummaryModel((ViewModelBinding) object, fieldId);
            case 7 :
                return onChangeMessageModel((RowModel) object, fieldId);
            case 8 :
                return onChangePaymentPickerModel((AddressFormItemBinding) object, fieldId);
            case 9 :
                return onChangeBottomBarModel((CreditCardFormBinding) object, fieldId);
            case 10 :
                return onChangeHeaderModel((PaymentSource) object, fieldId);
            case 11 :
                return onChangeErrorModel((RowModel) object, fieldId);
            case 12 :
                return onChangeCardFormModel((RecyclerBinding) object, fieldId);
            case 13 :
                return onChangeCardModel((ActionButtonModel) object, fieldId);
            case 14 :
                return onChangeInspirePointsModel((LabelPair) object, fieldId);
            case 15 :
                return onChangeIconModel((RowModel) object, fieldId);
            case 16 :
                return onChangePriceModel((TextModel) object, fieldId);
            case 17 :
                return onChangeFooterModel((PaymentOptionView) object, fieldId);
            case 18 :
                return onChangeBuyButtonModel((TextModel) object, fieldId);
            case 19 :
                return onChangeCheckoutModel((PaymentFormModelBase) object, fieldId);
            case 20 :
                return onChangePromoModel((ItemModel) object, fieldId);
            case 21 :
                return onChangeBannerModel((CartSummaryContract) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the signal that the whole object changed, marks the slot dirty. A change
     * reported for any other property id returns false and triggers no rebind. Every handler below
     * follows this pattern with its own bit.
     */
    private boolean onChangeTitleModel(RowModel ViewModel1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CardPresenter ViewModel1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingModel(RowModel ViewModel1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in none of the masks in executeBindings. Setting it makes hasPendingBindings true
     * and leads to a pass that only flushes the included bindings.
     */
    private boolean onChangeGooglePayModel(GuidelineBinding GuidelineBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitModel(TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailModel(PaymentDataBase PaymentDataBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryModel(ViewModelBinding ViewModelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageModel(RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentPickerModel(AddressFormItemBinding AddressFormItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarModel(CreditCardFormBinding CreditCardFormBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(PaymentSource PaymentSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorModel(RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardFormModel(RecyclerBinding RecyclerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardModel(ActionButtonModel ActionButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInspirePointsModel(LabelPair LabelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconModel(RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceModel(TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterModel(PaymentOptionView PaymentOptionView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuyButtonModel(TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so a change reported by the view model itself makes the
     * next pass re-read every child.
     */
    private boolean onChangeCheckoutModel(PaymentFormModelBase PaymentFormModelBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromoModel(ItemModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 21 uses bit 0x200000, the highest field bit; the next bit, 0x400000, is reserved
     * for full invalidation.
     */
    private boolean onChangeBannerModel(CartSummaryContract CartSummaryContract, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 7, the id setViewModel notifies with; any other id returns false to
     * show it was not handled. A non-null value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 7 :
                setViewModel((PaymentFormModelBase) variable);
                return true;
        }
        return false;
    }

    /**
     * updateRegistration(19, ...) moves the change listener from the old model to the new one, or
     * drops it on null, before the field is replaced. Bit 0x80000 is in every per-child mask, so
     * the next pass re-reads all children from the new model.
     */
    @Override
    public void setViewModel(@Nullable PaymentFormModelBase ViewModel) {
        updateRegistration(19, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        // Notifies observers of this binding that variable 7 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives while views
        // are being set then marks fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every child in this pass comes from the same model. When it is null, each
        // child stays null, and updateRegistration(n, null) drops that slot's listener.
        PaymentFormModelBase viewModel = this.viewModel;
        RowModel checkoutViewModelTitle = null;
        CardPresenter checkoutViewModelInfoView = null;
        RowModel checkoutViewModelIsLoading = null;
        PaymentDataBase checkoutViewModelDetailViewModel = null;
        RowModel checkoutViewModelMessage = null;
        PaymentSource checkoutViewModelHeaderViewModel = null;
        RowModel checkoutViewModelError = null;
        ActionButtonModel checkoutViewModelCard = null;
        LabelPair checkoutViewModelInspirePointsModelViewModel = null;
        RowModel viewModelInfo = null;
        TextModel checkoutViewModelPrice = null;
        PaymentOptionView checkoutViewModelFooterViewModel = null;
        TextModel checkoutViewModelButton = null;
        ItemModel checkoutViewModelPromo = null;
        TextModel checkoutViewModelSubmit = null;
        CartSummaryContract checkoutViewModelBanner = null;
        int checkoutViewModelHeaderViewModelIsHidden = 0;

        // each child model is read and registered only when one of its dirty bits is set
        if ((dirtyFlags & 0x7fecb7L) != 0) {
            // Each mask combines bit 22, bit 19 and the child's own bit. For 0x480001, a change on
            // local field 0 (0x1), a new view model (0x80000) or invalidateAll (0x400000) each
            // re-read getBackAction and re-register it under slot 0.
            if ((dirtyFlags & 0x480001L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelTitle = viewModel.getBackAction();
                }
                updateRegistration(0, checkoutViewModelTitle);
            }
            if ((dirtyFlags & 0x480002L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelInfoView = viewModel.getCheckboxModel();
                }
                updateRegistration(1, checkoutViewModelInfoView);
            }
            if ((dirtyFlags & 0x480004L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelIsLoading = viewModel.getNextAction();
                }
                updateRegistration(2, checkoutViewModelIsLoading);
            }
            if ((dirtyFlags & 0x480010L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelSubmit = viewModel.getSubtitleLabel();
                }
                updateRegistration(4, checkoutViewModelSubmit);
            }
            if ((dirtyFlags & 0x480020L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelDetailViewModel = viewModel.getCreditCardInfo();
                }
                updateRegistration(5, checkoutViewModelDetailViewModel);
            }
            if ((dirtyFlags & 0x480080L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelMessage = viewModel.getCancelAction();
                }
                updateRegistration(7, checkoutViewModelMessage);
            }
            if ((dirtyFlags & 0x480400L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelHeaderViewModel = viewModel.getPaymentMethodType();
                }
                updateRegistration(10, checkoutViewModelHeaderViewModel);
                // safeUnbox turns a null Boolean into false. A missing header model or a null
                // isHidden() therefore leaves the items container VISIBLE.
                boolean checkoutViewModelHeaderViewModelIsHidden2 = ViewDataBinding.safeUnbox(
                        checkoutViewModelHeaderViewModel != null ? checkoutViewModelHeaderViewModel.isHidden() : null);
                // Bits 23 and 24 record the chosen branch on the local copy only; the field
                // this.dirtyFlags is already cleared and stays untouched.
                if ((dirtyFlags & 0x480400L) != 0) {
                    if (checkoutViewModelHeaderViewModelIsHidden2) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // a hidden header collapses the items container
                checkoutViewModelHeaderViewModelIsHidden = checkoutViewModelHeaderViewModelIsHidden2 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x480800L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelError = viewModel.getDoneAction();
                }
                updateRegistration(11, checkoutViewModelError);
            }
            if ((dirtyFlags & 0x482000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelCard = viewModel.getPaymentOptions();
                }
                updateRegistration(13, checkoutViewModelCard);
            }
            if ((dirtyFlags & 0x484000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelInspirePointsModelViewModel = viewModel.getStatus();
                }
                updateRegistration(14, checkoutViewModelInspirePointsModelViewModel);
            }
            if ((dirtyFlags & 0x488000L) != 0) {
                if (viewModel != null) {
                    viewModelInfo = viewModel.getSkipAction();
                }
                updateRegistration(15, viewModelInfo);
            }
            if ((dirtyFlags & 0x490000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelPrice = viewModel.getTitleLabel();
                }
                updateRegistration(16, checkoutViewModelPrice);
            }
            if ((dirtyFlags & 0x4a0000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelFooterViewModel = viewModel.getPaymentDetails();
                }
                updateRegistration(17, checkoutViewModelFooterViewModel);
            }
            if ((dirtyFlags & 0x4c0000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelButton = viewModel.getInfoLabel();
                }
                updateRegistration(18, checkoutViewModelButton);
            }
            if ((dirtyFlags & 0x580000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelPromo = viewModel.getTitle3();
                }
                updateRegistration(20, checkoutViewModelPromo);
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                if (viewModel != null) {
                    checkoutViewModelBanner = viewModel.getPrice();
                }
                updateRegistration(21, checkoutViewModelBanner);
            }
        }
        // Each view update uses exactly the same mask as the read of its source, because when the
        // mask is clear the local is still null and binding it would blank the view. Keep read and
        // apply masks paired when adding a field.
        if ((dirtyFlags & 0x480800L) != 0) {
            this.header.setViewModel(checkoutViewModelError);
        }
        if ((dirtyFlags & 0x480020L) != 0) {
            this.footer.setViewModel(checkoutViewModelDetailViewModel);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.bannerBinding.setViewModel(checkoutViewModelBanner);
        }
        if ((dirtyFlags & 0x480080L) != 0) {
            ButtonHolder.bindSelectableButton(this.payButton, checkoutViewModelMessage);
        }
        if ((dirtyFlags & 0x4c0000L) != 0) {
            TextViewBinderHelper.bind(this.totalText, checkoutViewModelButton);
        }
        // One header read feeds two targets: the summary binding's model and the items container
        // visibility computed above.
        if ((dirtyFlags & 0x480400L) != 0) {
            this.summary.setViewModel(checkoutViewModelHeaderViewModel);
            this.itemsContainer.setVisibility(checkoutViewModelHeaderViewModelIsHidden);
        }
        if ((dirtyFlags & 0x580000L) != 0) {
            ViewBinding.bind(this.progressBar, checkoutViewModelPromo);
        }
        if ((dirtyFlags & 0x4a0000L) != 0) {
            this.couponView.setItems(checkoutViewModelFooterViewModel);
        }
        // The address binding is fed from two children: slot 13 sets its header and binds its root
        // view, and slot 14 sets its footer, so either can change without rebinding the other.
        if ((dirtyFlags & 0x482000L) != 0) {
            this.addressView.setHeader(checkoutViewModelCard);
            ViewBinding.bind(this.addressView.getRoot(), checkoutViewModelCard);
        }
        if ((dirtyFlags & 0x484000L) != 0) {
            this.addressView.setFooter(checkoutViewModelInspirePointsModelViewModel);
        }
        if ((dirtyFlags & 0x480001L) != 0) {
            ButtonHolder.bindSelectableButton(this.applyButton, checkoutViewModelTitle);
        }
        if ((dirtyFlags & 0x488000L) != 0) {
            ButtonHolder.bindSelectableButton(this.removeButton, viewModelInfo);
        }
        if ((dirtyFlags & 0x480004L) != 0) {
            UnderlinedTextBinderHelper.bind(this.termsText, checkoutViewModelIsLoading);
        }
        if ((dirtyFlags & 0x480002L) != 0) {
            this.giftCardView.setViewModel(checkoutViewModelInfoView);
        }
        if ((dirtyFlags & 0x480010L) != 0) {
            TextViewBinderHelper.bind(this.giftCardBalance, checkoutViewModelSubmit);
        }
        if ((dirtyFlags & 0x490000L) != 0) {
            TextViewBinderHelper.bind(this.giftCardTotal, checkoutViewModelPrice);
        }
        // Included bindings are flushed last, after receiving their new models above, so they
        // render the values set in this same pass.
        ViewDataBinding.executeBindingsOn(this.summary);
        ViewDataBinding.executeBindingsOn(this.bannerBinding);
        ViewDataBinding.executeBindingsOn(this.couponView);
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.addressView);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
