/*
 * Binds a product page layout to a TopPicksItemModel view model: it reads the add-to-cart model
 * from the view model, feeds it to the add-to-cart button, and hands the view model to the
 * included quantitySelector binding. Setters and change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes those bits and updates only the views whose masks
 * match. The included binding is invalidated, polled for pending work and executed along with this
 * one.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class AddToCartBinding extends ItemProductDetailsPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // The view at index 1 includes view_product_details, and mapBindings stores that included
        // binding at index 3 of the five slots.
        INCLUDES.setIncludes(1
            , new String[] {"view_product_details"}
            , new int[] {3}
            , new int[] {ResourceIds.viewProductDetails});
        VIEW_IDS = new SparseIntArray();
        // footerDivider has no binding expression, so it is found by its id and stored at index 4.
        VIEW_IDS.put(R.id.footerDivider, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public AddToCartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private AddToCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.norvabex.android.productdetails.AddToCartButtonView) bindings[2]
            , null
            , null
            , null
            , null
            , null
            , (ViewProductDetailsBinding) bindings[3]
            , (com.norvabex.android.common.view.SaqScrollView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.addToCartButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the included one, so rebind requests from
        // quantitySelector go through this binding.
        setContainedBinding(this.quantitySelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and both masks in executeBindings contain it, so
                // every bound view is refreshed.
                dirtyFlags = 0x20L;
        }
        quantitySelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (quantitySelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled. Any other id returns false, and a non-null value of
        // another type throws ClassCastException.
        if (7 == variableId) {
            setViewModel((app.product2.TopPicksItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.product2.TopPicksItemModel ViewModel) {
        // Registering in slot 4 sends this model's later change notifications to
        // onChangeProductDetails, which sets 0x10.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration. Each handler sets bit 1 <<
        // slot only for field id 0, a change of the whole object. Any other field id returns false
        // and queues no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((Object) object, fieldId);
            case 1 :
                return onChangeSummary((ProductDetailsBinding) object, fieldId);
            case 2 :
                return onChangeProductInfo((app.product2.ProductPageModel) object, fieldId);
            case 3 :
                return onChangeFooter((Object) object, fieldId);
            case 4 :
                return onChangeProductDetails((app.product2.TopPicksItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(Object Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(ProductDetailsBinding Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductInfo(app.product2.ProductPageModel ProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(Object Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductDetails(app.product2.TopPicksItemModel ProductDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.product2.TopPicksItemModel productDetails = viewModel;
        app.product2.ProductPageModel itemProductDetailsProductInfo = null;

        // 0x34 is 0x20 | 0x10 | 0x4. Setting a view model sets 0x10, so the add-to-cart model is
        // re-read and the button is rebound. A change on the add-to-cart model alone sets 0x4,
        // which also matches.
        if ((dirtyFlags & 0x34L) != 0) {

                if (productDetails != null) {
                    // read ProductDetails.productInfo
                    itemProductDetailsProductInfo = productDetails.getAddToCartButton();
                }
            // Moves the slot 2 listener to the model just read. With no view model the value is
            // null, and the slot observes nothing.
            updateRegistration(2, itemProductDetailsProductInfo);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                app.binding2.AddToCartButtonBinderHelper.bind(this.addToCartButton, itemProductDetailsProductInfo);
        }
        // 0x30 leaves out 0x4, so a change on the add-to-cart model alone does not reset the
        // summary state of the included binding.
        if ((dirtyFlags & 0x30L) != 0) {

                this.quantitySelector.setSummaryState(productDetails);
        }
        executeBindingsOn(quantitySelector);
    }
    /* flag mapping
        flag 0 (0x1L): includedHeader
        flag 1 (0x2L): quantitySelector
        flag 2 (0x4L): viewModel.productInfo
        flag 3 (0x8L): includedFooter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
