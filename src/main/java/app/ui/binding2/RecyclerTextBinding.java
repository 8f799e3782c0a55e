/*
 * Concrete RecyclerBinding that shows a PaymentOptionView: its payment methods go to the list, its
 * title to emptyText, and the object itself to the root layout. setItems and the object's change
 * callbacks both set bit 0x1, and invalidateAll sets 0x2. When either bit is set, executeBindings
 * rereads both getters and updates all three targets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentOptionView;

import com.norvabex.android.common.view.SaqRecyclerView;

public class RecyclerTextBinding extends RecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public RecyclerTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RecyclerTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable registration: the items object under local id 0. The list (slot 2) is
        // passed before the text view (slot 1).
        super(bindingComponent, root, 1
            , (SaqRecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 7 is accepted, and its value must be a PaymentOptionView.
        switch (variableId) {
        case 7 :
            setItems((PaymentOptionView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItems(@Nullable PaymentOptionView items) {
        // Registering under local id 0 makes observePaymentOption receive the object's changes.
        // Setting 0x1 then forces both getters to be reread.
        updateRegistration(0, items);
        this.items = items;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return observePaymentOption((app.payment.PaymentOptionView) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty; changes reported for other fields are ignored.
     */
    private boolean observePaymentOption(app.payment.PaymentOptionView Items, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<app.payment.PaymentMethodItem> itemsPaymentMethods = null;
        java.lang.String itemsTitle = null;
        app.payment.PaymentOptionView items = this.items;

        // Example: after setItems(v), flags are 0x1, so v.getPaymentMethods() and v.getTitle() are
        // read. If v is null, both stay null and null is passed to all three targets.
        if ((dirtyFlags & 0x3L) != 0) {



                if (items != null) {
                    // read items.paymentMethods
                    itemsPaymentMethods = items.getPaymentMethods();
                    // read items.title
                    itemsTitle = items.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding2.ViewBinding.bind(this.rootLayout, items);
            app.ui.binding.RecyclerViewBinder.submitItems(this.recyclerView, itemsPaymentMethods);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, itemsTitle);
        }
    }
}
