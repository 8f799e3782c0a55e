/*
 * Binds a CartSummaryContract to the checkout total row. The container view and an included price
 * section receive the view model itself, and a text view receives the TextModel from getProduct.
 * Setting the view model, or a change on either registered observable, sets a bit and requests a
 * rebind. executeBindings then takes and clears the bits, re-reads getProduct, moves slot 0's
 * listener to the value it read, and runs the included binding's own pending work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewBinding;
import app.binding2.TextViewHolder;
import app.cart.CartSummaryContract;
import app.ids2.LayoutIds;
import textview.TextModel;

/**
 * Binds a CartSummaryContract to a text view, its container and an included price section.
 * Local field 0 uses bit 0x1, local field 1 uses bit 0x2, and a full invalidation uses bit 0x4.
 */
public class CheckoutTotalBinding extends SimpleTextBinding {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;
    static {
        // Three binding slots: the container at 0 holds the include, the text view sits at 1, and
        // the price section's binding goes to slot 2.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"view_checkout_price_section"},
            new int[]{2}, new int[]{LayoutIds.view_checkout_price_section});
        // No view is looked up by id alone; every slot comes from binding tags or the include.
        viewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    private final LinearLayout container;
    private final LabelValueBinding priceSection;

    public CheckoutTotalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    /**
     * Slot 1 holds the view model itself. fieldId 0 sets 0x2, which both masks in executeBindings
     * include, and any other id returns false.
     */
    private boolean onChangeSummaryViewModel(CartSummaryContract summaryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the product TextModel. Its bit 0x1 is in mask 0x7 only, so it rebinds textView
     * but not the container or the price section.
     */
    private boolean onChangeSummaryText(TextModel summaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (priceSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, so a full invalidation rebinds all three targets.
                dirtyFlags = 0x4L;
        }
        priceSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryText((TextModel) object, fieldId);
            case 1 :
                return onChangeSummaryViewModel((CartSummaryContract) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            if (7 == variableId) {
            setViewModel((CartSummaryContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CartSummaryContract summaryViewModel) {
        // Registers the object in slot 1 before storing it. A null view model is allowed, and
        // executeBindings then binds null to the container, the price section and the text view.
        updateRegistration(1, summaryViewModel);
        this.viewModel = summaryViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change flagged during binding sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CartSummaryContract viewModel = this.viewModel;
        TextModel productGetValue = null;

        // Any bit re-reads the product, including 0x2 from a view model change, because the
        // product comes from the view model; slot 0's registration then follows the value read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.product
                    productGetValue = viewModel.getProduct();
                }
                updateRegistration(0, productGetValue);
        }
        // 0x6 leaves out 0x1, so a product-only change skips this block: 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBinding.bind(this.container, viewModel);
            this.priceSection.setData(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewHolder.bind(this.textView, productGetValue);
        }
        // Runs the price section's pending work on every pass, after setData.
        executeBindingsOn(priceSection);
    }

    /* flag mapping
        flag 0 (0x1L): summaryText
        flag 1 (0x2L): summaryViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private CheckoutTotalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 2 local field slots: one for the product and one for the view model.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.priceSection = (LabelValueBinding) bindings[2];
        // Making this binding the price section's container routes the section's rebind requests
        // through this binding.
        setContainedBinding(this.priceSection);
        this.textView.setTag(null);
        setRootTag(root);
        // Must run last: it sets 0x4 and requests the first rebind.
        invalidateAll();
    }

}
