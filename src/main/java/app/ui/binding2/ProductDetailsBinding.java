/*
 * Binds a TopPicksItemModel onto a product details screen built from the CheckoutSummaryBinding
 * views plus two included layouts. Setting the view model registers it as local field 12 and
 * requests a rebind. executeBindings then reads each sub-model, re-registers each observable one
 * under its own local field id, and pushes values into texts, buttons, visibility and the root
 * background. Change callbacks reach onFieldChange, which sets one bit per field in mDirtyFlags;
 * executeBindings snapshots and clears those bits under the object lock before touching views. The
 * contained bindings actionList and listScreen are invalidated and executed together with this
 * one.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.product2.AbstractPointsBubbleModel;
import app.product2.TopPicksItemModel;
import app.resources4.ColorIds;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.review3.ReportReviewModel;
import app.row.RowModel;
import app.ui.binding.ViewVisibilityBinder;
import app.ui.form.ThemeColors;
import com.google.android.flexbox.FlexboxLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.view.HtmlTextView;
import textview.TextModel;

public class ProductDetailsBinding extends CheckoutSummaryBinding  {

    /**
     * Include map for the 21 binding slots. The root view (slot 0) receives the top-picks layout
     * binding in slot 13, and the reviews card (slot 11) receives the all-reviews layout binding
     * in slot 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

    static {
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(21);
        sIncludedLayouts.setIncludes(0
                , new String[] {"view_product_details_top_picks"}
                , new int[] {13}
                , new int[] {ResourceIds.view_product_details_top_picks});
        sIncludedLayouts.setIncludes(11
                , new String[] {"view_all_reviews"}
                , new int[] {14}
                , new int[] {ResourceIds.view_all_reviews});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry ids but no expressions, so mapBindings places them in slots 15 to 20.
        // For example, the review header divider lands in bindings[18], which is the first view
        // passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.product_details_review_header_container, 15);
        sViewsWithIds.put(ResourceIdBlockA.product_details_reviews, 16);
        sViewsWithIds.put(ResourceIdBlockA.product_details_review_button_submit, 17);
        sViewsWithIds.put(ResourceIdBlockA.product_details_review_header_divider, 18);
        sViewsWithIds.put(ResourceIdBlockA.product_details_other_products, 19);
        sViewsWithIds.put(ResourceIdBlockA.product_detail_other_products_header_container, 20);
    }

    /**
     * Bits 0x1 through 0x1000 stand for local field ids 0–12, and 0x2000 is the invalidate-all
     * bit. 0x4000 and 0x8000 are used only inside executeBindings for the background branch.
     * Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout productDetailsLayout;
    @NonNull
    private final CardView reviewsCard;
    @NonNull
    private final View dividerView;

    public ProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 21 entries: tagged views in slots
        // 0–12, included bindings in slots 13 and 14, and id-only views in slots 15–20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private ProductDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable fields, matching ids 0–12 dispatched in
        // onFieldChange.
        super(bindingComponent, root, 13
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (FlexboxLayout) bindings[16]
                , (View) bindings[17]
                , (ViewAllReviewsBinding) bindings[14]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[6]
                , (UnderlinedTextView) bindings[12]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (ListActionBinding) bindings[13]
                , (HtmlTextView) bindings[4]
                , (Button) bindings[2]
                , (Button) bindings[1]
                );
        this.productDetailsLayout = (LinearLayout) bindings[0];
        // Removes the marker tag that mapBindings used to locate this view.
        this.productDetailsLayout.setTag(null);
        this.reviewsCard = (CardView) bindings[11];
        this.reviewsCard.setTag(null);
        this.dividerView = (View) bindings[9];
        this.dividerView.setTag(null);
        this.subtotalText.setTag(null);
        this.legalText.setTag(null);
        // Makes this binding the container of the included binding, so the included binding's
        // rebinds are scheduled through this one.
        setContainedBinding(this.listScreen);
        this.totalText.setTag(null);
        this.feesContainer.setTag(null);
        this.promoText.setTag(null);
        this.actionsContainer.setTag(null);
        this.shippingText.setTag(null);
        setContainedBinding(this.actionList);
        this.noteText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        setRootTag(root);
        // This replaces the initial -1 with 0x2000, which still selects every block in
        // executeBindings because every mask tested there includes 0x2000.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setViewModel and the onChange handlers use to write the
        // flags. After that, pending work in either contained binding also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionList.hasPendingBindings()) {
            return true;
        }
        if (listScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 0x2000 alone satisfies every mask. The contained
            // bindings are invalidated too, so a full rebind reaches them.
            mDirtyFlags = 0x2000L;
        }
        this.actionList.invalidateAll();
        this.listScreen.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id here is the first argument given to updateRegistration; for example, id 6 is the
        // object read from getLegalNote. Unknown ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((RowModel) object, fieldId);
            case 1 :
                return onChangeDescription((TextModel) object, fieldId);
            case 2 :
                return onChangeSubtitle((TextModel) object, fieldId);
            case 3 :
                return onChangeBrand((RowModel) object, fieldId);
            case 4 :
                return onChangeReviewsBinding((ListActionBinding) object, fieldId);
            case 5 :
                return onChangeRatingSummary((TextModel) object, fieldId);
            case 6 :
                return onChangePriceText((RowModel) object, fieldId);
            case 7 :
                return onChangeSizesViewModel((AbstractPointsBubbleModel) object, fieldId);
            case 8 :
                return onChangeInfoText((TextModel) object, fieldId);
            case 9 :
                return onChangeTopPicksBinding((ViewAllReviewsBinding) object, fieldId);
            case 10 :
                return onChangeAnswerModel((ReportReviewModel) object, fieldId);
            case 11 :
                return onChangeDeliveryText((TextModel) object, fieldId);
            case 12 :
                return onChangeProductViewModel((TopPicksItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 7 is accepted. Any other id returns false, so the caller learns this
        // layout does not declare it.
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((TopPicksItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TopPicksItemModel viewModel) {
        // Moves the property listener to the new model under local field 12, or registers none for
        // null, before storing it. It then sets 0x1000, which forces every sub-model to be
        // re-read.
        updateRegistration(12, viewModel);

        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Each onChange handler sets its bit only for field id 0, the id reported for a change to the
     * whole object. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeHeader(RowModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeDescription(TextModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeSubtitle(TextModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeBrand(RowModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x10, like 0x200 below, is not in the 0x3defL mask, so executeBindings reads and binds
     * nothing for it. Only the executeBindingsOn calls at the end of that method act on the
     * included bindings.
     */
    private boolean onChangeReviewsBinding(ListActionBinding ListActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeRatingSummary(TextModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangePriceText(RowModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeSizesViewModel(AbstractPointsBubbleModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeInfoText(TextModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeTopPicksBinding(ViewAllReviewsBinding ListScreenBinding4Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeAnswerModel(ReportReviewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeDeliveryText(TextModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeProductViewModel(TopPicksItemModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change arriving while views are being
        // updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopPicksItemModel vm = mViewModel;
        RowModel productViewModelPrimaryAction = null;
        TextModel productViewModelDataDescription = null;
        TextModel productViewModelDataSubtitle = null;
        RowModel productViewModelSecondaryAction = null;
        TextModel productViewModelDataRatingSummary = null;
        RowModel productViewModelDataPriceText = null;
        AbstractPointsBubbleModel productViewModelSizesViewModel = null;
        ThemeColors productViewModelThemeColors = null;
        boolean hasThemeColors = false;
        boolean productViewModelTopDividerVisible = false;
        boolean productViewModelTopPicksDividerVisible = false;
        boolean productViewModelBottomDividerVisible = false;
        TextModel productViewModelInfoText = null;
        ReportReviewModel productViewModelHeaderModel = null;
        TextModel priceViewModelDataDeliveryText = null;
        // 0x3defL covers every field bit except 0x10 and 0x200, plus the view-model and invalidate
        // bits. Each inner test pairs one field bit with 0x3000. For example, a change only to the
        // description model (0x2) runs just the 0x3002 block, which re-reads getSaleArgument and
        // rebinds legalText.
        if ((dirtyFlags & 0x3defL) != 0L) {
            if ((dirtyFlags & 0x3001L) != 0L) {
                if (vm != null) {
                    productViewModelPrimaryAction = vm.getSuggestedRow();
                }
                // Re-registering with the freshly read object moves the listener to it. When vm is
                // null the value stays null and the registration for field 0 is dropped.
                updateRegistration(0, productViewModelPrimaryAction);
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                if (vm != null) {
                    productViewModelDataDescription = vm.getSaleArgument();
                }
                updateRegistration(1, productViewModelDataDescription);
            }
            if ((dirtyFlags & 0x3004L) != 0L) {
                if (vm != null) {
                    productViewModelDataSubtitle = vm.getDetailedInfoTitle();
                }
                updateRegistration(2, productViewModelDataSubtitle);
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                if (vm != null) {
                    productViewModelSecondaryAction = vm.getSuggestedCocktails();
                }
                updateRegistration(3, productViewModelSecondaryAction);
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                if (vm != null) {
                    productViewModelDataRatingSummary = vm.getAllReviewsTitle();
                }
                updateRegistration(5, productViewModelDataRatingSummary);
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                if (vm != null) {
                    productViewModelDataPriceText = vm.getLegalNote();
                }
                updateRegistration(6, productViewModelDataPriceText);
            }
            if ((dirtyFlags & 0x3080L) != 0L) {
                if (vm != null) {
                    productViewModelSizesViewModel = vm.getTopPicks();
                }
                updateRegistration(7, productViewModelSizesViewModel);
            }
            // The theme and the three hidden flags have no observable field of their own. They are
            // refreshed only when the view model is replaced or everything is invalidated.
            long productViewModelFlags = dirtyFlags & 0x3000L;
            if (productViewModelFlags != 0L) {
                if (vm != null) {
                    productViewModelThemeColors = vm.getTheme();
                    productViewModelTopDividerVisible = vm.isTastingInfoHidden();
                    productViewModelTopPicksDividerVisible = vm.isTastingInfoSeparatorHidden();
                    productViewModelBottomDividerVisible = vm.isExpertRatingHidden();
                }
                hasThemeColors = productViewModelThemeColors != null;
                // Records which source the background color is taken from
                if (hasThemeColors) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                if (vm != null) {
                    productViewModelInfoText = vm.getProductAdditionalInformation();
                }
                updateRegistration(8, productViewModelInfoText);
            }
            if ((dirtyFlags & 0x3400L) != 0L) {
                if (vm != null) {
                    productViewModelHeaderModel = vm.getAllReviewsViewModel();
                }
                updateRegistration(10, productViewModelHeaderModel);
            }
            if ((dirtyFlags & 0x3800L) != 0L) {
                if (vm != null) {
                    priceViewModelDataDeliveryText = vm.getFreeShippingBanner();
                }
                updateRegistration(11, priceViewModelDataDeliveryText);
            }
        }

        // The accent is read only when the 0x8000 branch was chosen above, that is, when theme
        // colors were non-null in this pass.
        Integer productViewModelThemeColorsAccent = (dirtyFlags & 0x8000L) != 0L && productViewModelThemeColors != null
                ? productViewModelThemeColors.getAccent() : null;
        // With neither 0x1000 nor 0x2000 set, the color stays null and the background and
        // visibility updates below are skipped. With a null vm the theme is null, 0x4000 is chosen
        // and the default color resource is used.
        long backgroundFlags = dirtyFlags & 0x3000L;
        // Without theme colors the layout falls back to the default background color
        Integer productViewModelBackgroundColor = backgroundFlags != 0L
                ? Integer.valueOf(hasThemeColors ? productViewModelThemeColorsAccent.intValue()
                        : ViewDataBinding.getColorFromResource(this.productDetailsLayout, ColorIds.backgroundDefault))
                : null;
        if (backgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.productDetailsLayout, Converters.convertColorToDrawable(productViewModelBackgroundColor));
            // Each call receives the flag read above: dividerView from
            // isTastingInfoSeparatorHidden, feesContainer from isTastingInfoHidden, and
            // actionsContainer from isExpertRatingHidden. When vm is null all three flags are
            // false.
            ViewVisibilityBinder.setViewHidden(this.dividerView, productViewModelTopPicksDividerVisible);
            ViewVisibilityBinder.setViewHidden(this.feesContainer, productViewModelTopDividerVisible);
            ViewVisibilityBinder.setViewHidden(this.actionsContainer, productViewModelBottomDividerVisible);
        }
        // Each view update uses the same mask as the block that read its value, so no value is
        // pushed while it still holds its null default from a skipped read. Changing one mask
        // without the other would bind null.
        if ((dirtyFlags & 0x3020L) != 0L) {
            TextViewBinderHelper.bind(this.subtotalText, productViewModelDataRatingSummary);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            TextViewBinderHelper.bind(this.legalText, productViewModelDataDescription);
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            // The header model is handed to the included reviews binding, which applies it in its
            // own pass, run at the end of this method.
            this.listScreen.setHeaderModel(productViewModelHeaderModel);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            TextViewBinderHelper.bind(this.totalText, productViewModelInfoText);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            UnderlinedTextBinderHelper.bind(this.promoText, productViewModelDataPriceText);
        }
        if ((dirtyFlags & 0x3800L) != 0L) {
            TextViewBinderHelper.bind(this.shippingText, priceViewModelDataDeliveryText);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            this.actionList.setViewModel(productViewModelSizesViewModel);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            TextViewBinderHelper.bind(this.noteText, productViewModelDataSubtitle);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            ButtonHolder.bindSelectableButton(this.primaryButton, productViewModelPrimaryAction);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            ButtonHolder.bindSelectableButton(this.secondaryButton, productViewModelSecondaryAction);
        }
        // Runs the pending work of both contained bindings after this binding's views are set,
        // including work queued by the setters above.
        ViewDataBinding.executeBindingsOn(this.actionList);
        ViewDataBinding.executeBindingsOn(this.listScreen);
    }
}
