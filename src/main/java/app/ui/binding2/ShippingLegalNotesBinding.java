/*
 * Fills a toolbar screen with five fixed legal-note texts. There are no variables or observables,
 * so the only trigger is invalidateAll, which the constructor calls: it sets bit 0x1 and requests
 * a rebind. executeBindings then resolves five resource keys through StringResolver and writes
 * each result into its TextView. hasPendingBindings reports whether that bit is still set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ResourceIdBlockA;

public class ShippingLegalNotesBinding extends ToolbarTextsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id, in slot 6; the container and the five text views are
        // found by their binding tags in slots 0 to 5, which is why 7 is passed below as the array
        // size.
        sViewsWithIds.put(ResourceIdBlockA.shippingLegalNotesToolbar, 6);
    }
    private long mDirtyFlags = -1L;

    public ShippingLegalNotesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShippingLegalNotesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (com.norvabex.android.common.view.ToolbarView) bindings[6]
                );
        // Clears the binding tags mapBindings used to locate these views; the toolbar was found by
        // id, so it is not in this list.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.footerView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override public void invalidateAll() {
        synchronized(this) {
                // The one dirty bit this class uses; it is assigned rather than ORed because no
                // other bit exists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a second invalidateAll during
        // this pass schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String strShoppingCartShippingLegalNotesPart3 = null;
        java.lang.String strShoppingCartShippingLegalNotesPart1 = null;
        java.lang.String strShoppingCartShippingLegalNotesPart2 = null;
        java.lang.String strShoppingCartShippingLegalNotesDeliveryPolicy = null;
        java.lang.String strShoppingCartShippingLegalNotesPart4 = null;

        // Strings are resolved only when bit 0x1 is set, that is, on the first pass or after
        // invalidateAll; if what a key resolves to changes later, the views show it only after
        // invalidateAll is called again.
        if (((dirtyFlags & 0x1L) != 0)) {



            strShoppingCartShippingLegalNotesPart3 = strings.StringResolver.resolve(app.di4.ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES_PART_3);
            strShoppingCartShippingLegalNotesPart1 = strings.StringResolver.resolve(app.di4.ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES_PART_1);
            strShoppingCartShippingLegalNotesPart2 = strings.StringResolver.resolve(app.di4.ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES_PART_2);
            strShoppingCartShippingLegalNotesDeliveryPolicy = strings.StringResolver.resolve(app.di4.ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES_DELIVERY_POLICY);
            strShoppingCartShippingLegalNotesPart4 = strings.StringResolver.resolve(app.di4.ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES_PART_4);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The parts go to views out of name order: part 1 to the title, part 2 to the
            // subtitle, part 3 to the description, part 4 to the footer, and the delivery-policy
            // text to the caption.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, strShoppingCartShippingLegalNotesPart3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, strShoppingCartShippingLegalNotesPart1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, strShoppingCartShippingLegalNotesPart2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, strShoppingCartShippingLegalNotesDeliveryPolicy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, strShoppingCartShippingLegalNotesPart4);
        }
    }

}
