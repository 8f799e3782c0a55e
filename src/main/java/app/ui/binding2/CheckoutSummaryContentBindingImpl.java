/*
 * Binds the checkout summary screen to an OrderSummaryPresenter. setViewModel and changes in the
 * observed parts of the model set bits in dirtyFlags. executeBindings takes and clears those bits
 * under the lock, reads only the model parts whose bits are set, moves listeners to the new
 * objects, pushes the values into the views and then runs the two included bindings. Each local
 * field id from 0 to 11 owns bit 1 << id. Every mask that executeBindings tests also contains
 * 0x200, the view model bit, so replacing the view model rereads everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.CheckoutInspirePointsView;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import com.norvabex.android.view.AddressSummaryView;
import com.norvabex.android.view.SelectableAddressSummaryView;

import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;
import app.binding2.AddressSummaryBinderHelper;
import app.binding2.SelectableAddressSummaryHolder;
import app.binding2.TextViewBinderHelper;
import app.cart.CartSummaryContract;
import app.cart.OrderSummaryPresenter;
import app.dialog.DialogModel;
import app.incentive.AbstractInspirePointsCard;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.ui.binding.ViewVisibilityBinder;
import item.ItemModel;
import textview.TextModel;

public class CheckoutSummaryContentBindingImpl extends CheckoutInspirePointsBinding  {

    /**
     * Twenty-one slots. setIncludes puts the placeholder layout inside slot 0 (the root) and
     * stores its binding in slot 12, and puts the price section layout inside slot 1 and stores
     * its binding in slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts pendingFieldBinding = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps eight layout view ids to slots 13 to 20; slots 0 to 10 are views found through their
     * binding tags.
     */
    private static final SparseIntArray checkoutSparseIds;

    static {
        pendingFieldBinding.setIncludes(0, new String[]{"view_checkout_summary_placeholder"}, new int[]{12}, new int[]{ResourceIds.L1});
        pendingFieldBinding.setIncludes(1, new String[]{"view_checkout_price_section"}, new int[]{11}, new int[]{ResourceIds.J1});
        checkoutSparseIds = new SparseIntArray();
        checkoutSparseIds.put(ResourceIdBlockA.k0, 13);
        checkoutSparseIds.put(ResourceIdBlockA.V, 14);
        checkoutSparseIds.put(ResourceIdBlockA.K2, 15);
        checkoutSparseIds.put(ResourceIdBlockA.x6, 16);
        checkoutSparseIds.put(ResourceIdBlockA.b0, 17);
        checkoutSparseIds.put(ResourceIdBlockA.i5, 18);
        checkoutSparseIds.put(ResourceIdBlockA.F9, 19);
        checkoutSparseIds.put(ResourceIdBlockA.E9, 20);
    }

    /**
     * -1 marks everything as pending until the first pass clears it.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;

    /**
     * Included price section binding; executeBindings hands it the view model's status object.
     */
    private final LabelValueBinding priceSectionBinding;
    private final TextView summaryTitleText;
    private final AddressSummaryView addressSummary;
    private final SelectableAddressSummaryView selectableAddressSummary;

    public CheckoutSummaryContentBindingImpl(DataBindingComponent component, View bindingRoot) {
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 21, pendingFieldBinding, checkoutSparseIds));
    }

    private CheckoutSummaryContentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 12 matches the ids 0 to 11 handled in onFieldChange and passed to
        // updateRegistration.
        super(component, root, 12
                , (LinearLayout) bindings[1]
                , (ConstraintLayout) bindings[14]
                , (CheckoutInspirePointsView) bindings[4]
                , (SaqRecyclerView) bindings[17]
                , (ErrorPageView) bindings[9]
                , (ModelBinding) bindings[12]
                , (SaqNestedScrollView) bindings[13]
                , (View) bindings[3]
                , (ImageView) bindings[15]
                , (AccessibleMaterialProgressBar) bindings[10]
                , (View) bindings[18]
                , (SaqRecyclerView) bindings[16]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[19]
                );
        this.container.setTag(null);
        this.inspirePointsView.setTag(null);
        this.errorPage.setTag(null);
        // Makes the included placeholder binding a child of this binding, so its rebinds are
        // driven from here.
        setContainedBinding(this.modelBinding);
        this.headerDivider.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceSectionBinding = (LabelValueBinding) bindings[11];
        // Also makes the price section a child, so hasPendingBindings, invalidateAll and
        // executeBindings reach it.
        setContainedBinding(this.priceSectionBinding);
        this.summaryTitleText = (TextView) bindings[2];
        this.summaryTitleText.setTag(null);
        this.addressSummary = (AddressSummaryView) bindings[6];
        this.addressSummary.setTag(null);
        this.selectableAddressSummary = (SelectableAddressSummaryView) bindings[8];
        this.selectableAddressSummary.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Runs last, once every view field is assigned, because it schedules a pass that uses
        // them.
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each included binding; it reports pending if
        // any of them has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.priceSectionBinding.hasPendingBindings()) {
            return true;
        }
        if (this.modelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every binding mask and forces a full rebind
            dirtyFlags = 4096;
        }
        // Invalidates both includes as well, so the next pass rebinds them completely and not just
        // the parent.
        this.priceSectionBinding.invalidateAll();
        this.modelBinding.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches an updateRegistration id used in executeBindings: for example 9 is the
        // view model, 11 its status and 1 the status's header text. Unknown ids return false and
        // schedule nothing.
        switch (localFieldId) {
            case 0:
                return onChangeSubtitleText((TextModel) object, fieldId);
            case 1:
                return onChangeHeaderText((TextModel) object, fieldId);
            case 2:
                return onChangeCartState((AddressBookItemViewModel) object, fieldId);
            case 3:
                return onChangePlaceholderViewModel((ModelBinding) object, fieldId);
            case 4:
                return onChangeAddressState((AbstractInspirePointsCard) object, fieldId);
            case 5:
                return onChangeCartTotals((AddressItemBase) object, fieldId);
            case 6:
                return onChangeTitleText((TextModel) object, fieldId);
            case 7:
                return onChangeDetailsState((ItemModel) object, fieldId);
            case 8:
                return onChangeSignInState((DialogModel) object, fieldId);
            case 9:
                return onChangeCheckoutViewModel((OrderSummaryPresenter) object, fieldId);
            case 10:
                return onChangeInspirePoints((ItemModel) object, fieldId);
            case 11:
                return onChangeBannerState((CartSummaryContract) object, fieldId);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Only variable id 7, the view model, is accepted; any other id returns false so the
        // caller knows it was not bound.
        switch (variable) {
            case 7:
                {
                    setViewModel((OrderSummaryPresenter) variableValue);

                    return true;
                }
        }
        return false;
    }

    /**
     * Like every handler below, this reacts only to field id 0: it ORs in its field's bit and
     * returns true so a rebind follows. Any other property id returns false and changes nothing.
     * Bit 0x8 lies outside the 0x1ff7 gate in executeBindings, so on its own it triggers no model
     * reads.
     */
    private boolean onChangePlaceholderViewModel(ModelBinding PlaceholderViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 is part of every mask in executeBindings, so a change of the whole view model
     * rereads and rebinds every part.
     */
    private boolean onChangeCheckoutViewModel(OrderSummaryPresenter CheckoutViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 is registered with viewModel.getPaymentInfo(), so its bit 0x4 reruns only the
     * blocks under mask 0x1204, the selectable address summary.
     */
    private boolean onChangeCartState(AddressBookItemViewModel CartState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 8 holds the delivery option; bit 0x100 reruns the error page binding under mask
     * 0x1300.
     */
    private boolean onChangeSignInState(DialogModel SignInState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 4 holds cartTotals; bit 0x10 rebinds the inspire points view under mask 0x1210.
     */
    private boolean onChangeAddressState(AbstractInspirePointsCard AddressState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 10 holds the loading indicator; bit 0x400 recomputes the progress bar visibility under
     * mask 0x1600.
     */
    private boolean onChangeInspirePoints(ItemModel InspirePoints, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 5 holds priceBreakdown; bit 0x20 rebinds the address summary under mask 0x1220.
     */
    private boolean onChangeCartTotals(AddressItemBase CartTotals, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 6 holds titleLabel; bit 0x40 rebinds the title text under mask 0x1240.
     */
    private boolean onChangeTitleText(TextModel TitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0 holds subtitleLabel; bit 0x1 rebinds the subtitle text under mask 0x1201.
     */
    private boolean onChangeSubtitleText(TextModel SubtitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 11 holds status; bit 0x800 is in masks 0x1a82, 0x1a02, 0x1a80 and 0x1a00, so it
     * refreshes the header text, the summary flag and the price section together.
     */
    private boolean onChangeBannerState(CartSummaryContract BannerState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 7 holds status.summary; bit 0x80 reruns only the divider visibility (0x1a80) and
     * rereads status, but skips the header text (0x1a02 lacks 0x80).
     */
    private boolean onChangeDetailsState(ItemModel DetailsState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1 holds the status's header text; bit 0x2 rebinds summaryTitleText under 0x1a02.
     */
    private boolean onChangeHeaderText(TextModel HeaderText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(OrderSummaryPresenter viewModel) {
        // Moves the field-9 listener from the previous presenter to this one, so changes on the
        // new presenter set 0x200. Passing null just removes the listener.
        updateRegistration(9, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Uses variable id 7, the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Locals stay null or 0 when their block is skipped. The write phase below tests the same
        // masks, so a skipped value is never written to a view.
        TextModel subtitleLabel = null;
        AddressBookItemViewModel addressState = null;
        AbstractInspirePointsCard cartTotals = null;
        AddressItemBase priceBreakdown = null;
        TextModel titleLabel = null;
        DialogModel deliveryOption = null;
        int placeholderVisibility = 0;
        int progressVisibility = 0;
        CartSummaryContract bannerState = null;
        TextModel bannerHeaderText = null;
        boolean summaryHidden = false;
        OrderSummaryPresenter viewModel = this.mViewModel;

        // 0x1ff7 covers the full-rebind bit and every field bit except 0x8; if no set bit falls in
        // it, all reads are skipped and only the includes run.
        if ((dirtyFlags & 0x1ff7L) != 0) {

                // 0x1201 is the full rebind, the view model or the subtitle's own change; for
                // example, dirtyFlags 0x1 alone rereads the subtitle and registers it again on
                // field 0.
                if ((dirtyFlags & 0x1201L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitleLabel
                            subtitleLabel = viewModel.getSubtitleLabel();
                        }
                        // Re-registers even when the value is null, which drops the listener on
                        // the old label.
                        updateRegistration(0, subtitleLabel);
                }
                if ((dirtyFlags & 0x1204L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.paymentInfo
                            addressState = viewModel.getPaymentInfo();
                        }
                        updateRegistration(2, addressState);
                }
                if ((dirtyFlags & 0x1210L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cartTotals
                            cartTotals = viewModel.getCartTotals();
                        }
                        updateRegistration(4, cartTotals);
                }
                if ((dirtyFlags & 0x1220L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.priceBreakdown
                            priceBreakdown = viewModel.getPriceBreakdown();
                        }
                        updateRegistration(5, priceBreakdown);
                }
                if ((dirtyFlags & 0x1240L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleLabel
                            titleLabel = viewModel.getTitleLabel();
                        }
                        updateRegistration(6, titleLabel);
                }
                if ((dirtyFlags & 0x1300L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.deliveryOption
                            deliveryOption = viewModel.getDeliveryOption();
                        }
                        updateRegistration(8, deliveryOption);
                }
                // Depends only on the view model bit (or a full rebind), since isLoaded is not
                // observed separately.
                if ((dirtyFlags & 0x1200L) != 0) {
                    boolean viewModelIsLoaded = false;

                    if (viewModel != null) {
                        // read viewModel.isLoaded
                        viewModelIsLoaded = viewModel.isLoaded();
                    }
                    if ((dirtyFlags & 0x1200L) != 0) {
                        if (viewModelIsLoaded) {
                                // These branch bits are set only on the local copy, so they never
                                // carry over into the field.
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // Loaded gives VISIBLE and not loaded gives GONE; this value is applied to the
                    // placeholder include's root.
                    placeholderVisibility = ((viewModelIsLoaded) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x1600 = full rebind, view model or loading indicator; for example, indicator
                // bit 0x400 alone rereads the indicator through the view model.
                if ((dirtyFlags & 0x1600L) != 0) {
                    ItemModel inspirePoints = null;

                    if (viewModel != null) {
                        // read viewModel.loadingIndicator
                        inspirePoints = viewModel.getLoadingIndicator();
                    }
                    updateRegistration(10, inspirePoints);

                    // safeUnbox turns null into false, so a missing indicator leaves the progress
                    // bar VISIBLE.
                    boolean inspirePointsIsHidden = ViewDataBinding.safeUnbox(inspirePoints != null ? inspirePoints.isHidden() : null);
                    if ((dirtyFlags & 0x1600L) != 0) {
                        if (inspirePointsIsHidden) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    progressVisibility = ((inspirePointsIsHidden) ? (View.GONE) : (View.VISIBLE));
                }
                // Status is reread when any of 0x1000, 0x800, 0x200, 0x80 or 0x2 is set, because
                // both of its children below are reached through it.
                if ((dirtyFlags & 0x1a82L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        bannerState = viewModel.getStatus();
                    }
                    updateRegistration(11, bannerState);

                    if ((dirtyFlags & 0x1a02L) != 0) {

                        if (bannerState != null) {
                            // read viewModel.status.headerText
                            bannerHeaderText = bannerState.getProduct();
                        }
                        // Registers field 1 on the new header text, so a later change there sets
                        // bit 0x2.
                        updateRegistration(1, bannerHeaderText);
                    }
                    if ((dirtyFlags & 0x1a80L) != 0) {
                        ItemModel detailsStateSummary = null;

                        if (bannerState != null) {
                            // read viewModel.status.summary
                            detailsStateSummary = bannerState.getSummary();
                        }
                        updateRegistration(7, detailsStateSummary);

                        // A null summary unboxes to false, so the divider is bound as not hidden.
                        summaryHidden = ViewDataBinding.safeUnbox(detailsStateSummary != null ? detailsStateSummary.isHidden() : null);
                    }
                }
        }

        // Write phase: each view is touched only when its mask matches, using the values read
        // above under the same mask.
        if ((dirtyFlags & 0x1210L) != 0) {
            this.inspirePointsView.setViewModel(cartTotals);
        }
        if ((dirtyFlags & 0x1300L) != 0) {
            this.errorPage.setViewModel(deliveryOption);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.modelBinding.getRoot().setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0x1a80L) != 0) {
            ViewVisibilityBinder.setViewHidden(this.headerDivider, summaryHidden);
        }
        // 0x1a00 means full rebind, view model or status, so a change in only the header or the
        // summary does not feed the price section again.
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.priceSectionBinding.setData(bannerState);
        }
        if ((dirtyFlags & 0x1a02L) != 0) {
            TextViewBinderHelper.bind(this.summaryTitleText, bannerHeaderText);
        }
        if ((dirtyFlags & 0x1220L) != 0) {
            AddressSummaryBinderHelper.bind(this.addressSummary, priceBreakdown);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
            SelectableAddressSummaryHolder.bind(this.selectableAddressSummary, addressState);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1240L) != 0) {
            TextViewBinderHelper.bind(this.titleText, titleLabel);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBinderHelper.bind(this.subtitleText, subtitleLabel);
        }
        // The includes run after the parent so the price section sees the data set just above.
        ViewDataBinding.executeBindingsOn(this.priceSectionBinding);
        ViewDataBinding.executeBindingsOn(this.modelBinding);
    }
}
