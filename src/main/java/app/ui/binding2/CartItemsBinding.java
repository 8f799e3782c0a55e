/*
 * Binds a swipeable cart row: a CartItemModel set through setCartSummary is handed to the included
 * cart item binding held in header. Setting or changing the model only sets bits in dirtyFlags and
 * requests a rebind. executeBindings takes those bits, passes the model on when needed and then
 * runs the included binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import app.resources4.ViewIds;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class CartItemsBinding extends SwipeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The swipe layout at index 1 includes view_cart_item, whose binding is stored at index 2
        // of four slots.
        INCLUDES.setIncludes(1
            , new String[] {"view_cart_item"}
            , new int[] {2}
            , new int[] {ResourceIds.viewCartItem});
        VIEW_IDS = new SparseIntArray();
        // The container has no expressions, so it is found by its id at index 3.
        VIEW_IDS.put(ViewIds.container, 3);
    }

    // dirty flag
    private long dirtyFlags = -1;

    public CartItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private CartItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, 0 and 1, which are the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (ProductCartItemBinding) bindings[2]
            , (com.norvabex.android.view.SAQSwipeLayout) bindings[1]
            , (com.norvabex.android.common.HalfLeftCoordinatorLayout) bindings[0]
            );
        // Makes this binding the parent of header, so header's rebind requests go through this
        // binding.
        setContainedBinding(this.header);
        this.swipeLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and lies inside the 0x6 mask, so the first bind
                // passes the model to header.
                dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled; any other id returns false.
        if (7 == variableId) {
            setCartSummary((app.cart.ui.CartItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCartSummary(@Nullable app.cart.ui.CartItemModel CartSummary) {
        // Slot 1 observes the new model, and its whole-object changes come back through
        // onChangeCartSummary as bit 0x2.
        updateRegistration(1, CartSummary);
        this.viewModel = CartSummary;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets bit 1 << slot only for field id 0 and returns false for any other
        // property id.
        switch (localFieldId) {
            case 0 :
                return onChangeCartItem((ProductCartItemBinding) object, fieldId);
            case 1 :
                return onChangeCartSummary((app.cart.ui.CartItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCartItem(ProductCartItemBinding CartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartSummary(app.cart.ui.CartItemModel CartSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.cart.ui.CartItemModel cartSummary = this.viewModel;
        // 0x6 covers full rebind and cart summary changes. A change reported on slot 0 sets only
        // 0x1, so header keeps its item but still runs its own bindings below.
        if ((dirtyFlags & 0x6L) != 0) {
            header.setItem(cartSummary);
        }
        executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): cartSummary
        flag 2 (0x4L): null
    flag mapping end*/
}
