/*
 * Binds a TopPicksItemModel to a product-details page. The constructor resolves views and three
 * included layouts from the root. Setting the view model, or a change inside an observed child
 * object, sets a bit in dirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits and reruns only the blocks whose masks they hit, pushing values into the
 * add-to-cart button, two text views, the scroll view background and the three contained bindings.
 * The dirty bits, the child registrations and the contained bindings are the shared state, and
 * executeBindings is where they are read.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.AddToCartButtonBinderHelper;
import app.binding2.TextViewBinderHelper;
import app.binding2.TextViewBinding;
import app.product2.ProductPageModel;
import app.product2.TopPicksItemModel;
import app.resources4.ColorIds;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.ui.form.IconTitle;
import app.ui.form.StyledTextButtonModel;
import app.ui.form.ThemeColors;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import textview.TextModel;

import com.norvabex.android.common.view.SaqScrollView;
import com.norvabex.android.productdetails.AddToCartButtonView;

public class ItemProductDetailsPageBindingW800dpImpl extends ItemProductDetailsPageBinding {

    /**
     * Nine binding slots: index 0 is the root, 1 to 4 are the tagged views, 5 to 7 hold the
     * included layouts and 8 holds the guideline.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray VIEW_IDS;
    static {
        // The root, at slot 0, hosts the banner and image-section includes, stored in slots 5 and
        // 6; the three arrays are matched by position, so a name, its slot and its layout id must
        // share an index.
        INCLUDES.setIncludes(0, new String[]{"view_private_import_banner", "view_product_detail_image_section"},
                new int[]{5, 6},
                new int[]{LayoutIds.view_private_import_banner,
                        LayoutIds.view_product_detail_image_section});
        // The view at slot 3, which is cast to the scroll view, hosts one more include, filled
        // into slot 7.
        INCLUDES.setIncludes(3, new String[]{"view_product_details"}, new int[]{7},
                new int[]{LayoutIds.view_product_details});
        VIEW_IDS = new SparseIntArray();
        // The guideline is looked up by view id rather than by tag and lands in slot 8.
        VIEW_IDS.put(ViewIds.guideline, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ItemProductDetailsPageBindingW800dpImpl(DataBindingComponent bindingComponent, View root) {
        // Resolves all nine slots from the view tree once, then hands the array to the private
        // constructor so the final fields can be assigned from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private ItemProductDetailsPageBindingW800dpImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 8 is the number of observed local fields, ids 0 to 7 as dispatched in onFieldChange;
        // each cast relies on the slot layout set up in the static block.
        super(bindingComponent, root,8
                , (AddToCartButtonView) bindings[4]
                , (TextView) bindings[1]
                , (Guideline) bindings[8]
                , (TextView) bindings[2]
                , (ViewPrivateImportBannerBinding) bindings[5]
                , (ViewProductDetailImageSectionBinding) bindings[6]
                , (ViewProductDetailsBinding) bindings[7]
                , (SaqScrollView) bindings[3]
                , null
        );
        // Views found through the layout have their tag reset to null once the bindings array
        // holds them.
        this.addToCartButton.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockText.setTag(null);
        // Marks the three included bindings as contained in this one; this binding flushes them
        // itself at the end of executeBindings.
        setContainedBinding(this.gallery);
        setContainedBinding(this.variantSelector);
        setContainedBinding(this.quantitySelector);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value with the single full-rebind bit 0x100 and schedules
        // the first pass.
        invalidateAll();
    }
    // fields
    private long dirtyFlags = -1L;
    /**
     * Each handler below reacts only to fieldId 0: it sets its own dirty bit under the lock and
     * returns true. Any other fieldId marks nothing and returns false.
     */
    private boolean onHeaderChanged(ViewPrivateImportBannerBinding Header, int fieldId) {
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
    private boolean onImageChanged(ViewProductDetailImageSectionBinding Image, int fieldId) {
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
    private boolean onSectionChanged(ViewProductDetailsBinding Section, int fieldId) {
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
    private boolean onViewModelChanged(TopPicksItemModel ViewModel, int fieldId) {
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
    private boolean onTitleChanged(ProductPageModel Title, int fieldId) {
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
    private boolean onPriceChanged(TextModel Price, int fieldId) {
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
    private boolean onBannerChanged(StyledTextButtonModel Banner, int fieldId) {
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
    private boolean onDetailsChanged(IconTitle Details, int fieldId) {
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
     * Returns true if this binding has any dirty bit or if any of the three contained bindings
     * still has work; its own flags are checked first, under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (gallery.hasPendingBindings()) {
            return true;
        }
        if (variantSelector.hasPendingBindings()) {
            return true;
        }
        if (quantitySelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x100 rather than ORing it in. Every mask except the derived 0x400
     * test contains 0x100, so the next pass rebinds everything; the children are invalidated
     * before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        gallery.invalidateAll();
        variantSelector.invalidateAll();
        quantitySelector.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change on local field 0 to 7 to its handler. The cast at each id must match what
     * was registered under that id; for example, id 0 holds the object returned by
     * getProductAdditionalInformation, registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onPriceChanged((TextModel) object, fieldId);
        case 1 :
            return onHeaderChanged((ViewPrivateImportBannerBinding) object, fieldId);
        case 2 :
            return onSectionChanged((ViewProductDetailsBinding) object, fieldId);
        case 3 :
            return onTitleChanged((ProductPageModel) object, fieldId);
        case 4 :
            return onDetailsChanged((IconTitle) object, fieldId);
        case 5 :
            return onBannerChanged((StyledTextButtonModel) object, fieldId);
        case 6 :
            return onImageChanged((ViewProductDetailImageSectionBinding) object, fieldId);
        case 7 :
            return onViewModelChanged((TopPicksItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 7, as the view model; a value of another type makes the cast throw,
     * and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((TopPicksItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers local field 7 on the new model, replacing the previous observation, stores it,
     * marks 0x80 and notifies property 7 before requesting a rebind. A null model is accepted, and
     * every read in executeBindings then yields null.
     */
    @Override
    public void setViewModel(TopPicksItemModel ViewModel) {
        updateRegistration(7, ViewModel);
           this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Executes the data binding's business logic
     */
    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    // localize variables for thread safety
        // viewModel
        TopPicksItemModel viewModel = this.viewModel;
        // viewModel.getPresentationColors() != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getPrice()
        TextModel viewModelPriceGetViewModel = null;
        // viewModel.getPresentationColors().getAccent()
        Integer presentationColorsAccent = null;
        // viewModel.getDetails()
        IconTitle viewModelDetailsGetViewModel = null;
        // viewModel.getBanner()
        StyledTextButtonModel viewModelBannerGetViewModel = null;
        // viewModel.getPresentationColors()
        ThemeColors viewModelPresentationColorsGetViewModel = null;
        // viewRes
        Integer viewRes = null;
        // viewModel.getTitle()
        ProductPageModel viewModelTitleGetViewModel = null;

        // 0x1b9 covers the full rebind, the view model and the four observed child objects read
        // here. Bits 0x2, 0x4 and 0x40 from the included bindings appear in no mask, so they lead
        // to nothing here beyond the child flush at the end.
        if ((dirtyFlags & 0x1b9L) != 0) {


            // Example: a change inside the price object sets only 0x1. 0x1 & 0x181 is nonzero, so
            // the object is re-read and the description text rebound; 0x1 & 0x188, 0x190, 0x1a0
            // and 0x180 are all zero, so those blocks are skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel.getPrice()
                    viewModelPriceGetViewModel = viewModel != null ? viewModel.getProductAdditionalInformation() : null;
                    // Moves the observation of local field 0 to the object now returned, so later
                    // changes inside it come back through onPriceChanged.
                    updateRegistration(0, viewModelPriceGetViewModel);
            }
            // The theme object is read but never registered, so changes inside it are picked up
            // only when the view model changes or a full rebind reruns this block.
            if ((dirtyFlags & 0x180L) != 0) {

                    // read viewModel.getPresentationColors()
                    viewModelPresentationColorsGetViewModel = viewModel != null ? viewModel.getTheme() : null;


                    // read (viewModel.getPresentationColors()) != null
                    viewModelJavaLangObjectNull = (viewModelPresentationColorsGetViewModel) != (null);
                // Records which branch the background takes: 0x400 when a theme exists, so its
                // accent is read below, and 0x200 otherwise.
                if((dirtyFlags & 0x180L) != 0) {
                    if(viewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // read viewModel.getTitle()
                    viewModelTitleGetViewModel = viewModel != null ? viewModel.getAddToCartButton() : null;
                    updateRegistration(3, viewModelTitleGetViewModel);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read viewModel.getDetails()
                    viewModelDetailsGetViewModel = viewModel != null ? viewModel.getDradaDorBanner() : null;
                    updateRegistration(4, viewModelDetailsGetViewModel);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read viewModel.getBanner()
                    viewModelBannerGetViewModel = viewModel != null ? viewModel.getNoticeBanner() : null;
                    updateRegistration(5, viewModelBannerGetViewModel);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read viewModel.getPresentationColors().getAccent()
                presentationColorsAccent = viewModelPresentationColorsGetViewModel != null ? viewModelPresentationColorsGetViewModel.getAccent() : null;
        }

        // With no theme, the background falls back to the backgroundDefault color resource
        // resolved against the scroll view; with a theme, it uses the theme's accent, which may
        // itself be null.
        if((dirtyFlags & 0x180L) != 0) {

                // read (viewModelJavaLangObjectNull) ? (presentationColorsAccent) : (ViewDataBinding.y(this.scrollView, ColorIds.default_accent))
                viewRes = ((viewModelJavaLangObjectNull) ? (presentationColorsAccent) : (ViewDataBinding.getColorFromResource(this.scrollView, ColorIds.backgroundDefault)));
        }
        // Runs for the title object, the view model or a full rebind; the button is bound even
        // when the value is null.
        if ((dirtyFlags & 0x188L) != 0) {

                AddToCartButtonBinderHelper.bind(this.addToCartButton, viewModelTitleGetViewModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                TextViewBinderHelper.bind(this.descriptionText, viewModelPriceGetViewModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                TextViewBinding.bind(this.stockText, viewModelBannerGetViewModel);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                this.gallery.setViewModel(viewModelDetailsGetViewModel);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // Both contained bindings receive the whole view model, not a child of it, and
                // only when the model itself is replaced or everything is invalidated.
                this.variantSelector.setItem(viewModel);
                this.quantitySelector.setSummaryState(viewModel);



                // read Converters.convertColorToDrawable(viewRes)
                ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(viewRes)));
        }
        // Flushes each contained binding after its inputs were set above, so their updates land in
        // this same pass; this runs whatever the dirty bits were.
        ViewDataBinding.executeBindingsOn(this.gallery);
        ViewDataBinding.executeBindingsOn(this.variantSelector);
        ViewDataBinding.executeBindingsOn(this.quantitySelector);
    }
}
