/*
 * Binds a store detail bottom panel with a LinearLayout root and nineteen views handed to the base
 * class. Seven of those views are text views whose text is set from localized strings. mapBindings
 * fills a twenty-slot array. Slots 1 to 7 hold the labelled views, which have no entry in the id
 * table, and slots 8 to 19 come from that table. No variables or observed fields exist, so the
 * only dirty state is the full-rebind bit. executeBindings writes the seven labels through
 * StringResolver whenever that bit is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;

public class ViewStoreDetailBottomContentBindingImpl extends ProgressLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    @Nullable
    private static final SparseIntArray VIEW_INDICES;
    static {
        // Only views without bound text are listed; their slots start at 8 because slots 1 to 7
        // hold the labelled views, and 20 slots cover the root plus all nineteen.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(ResourceIdBlockA.store_header_layout, 8);
        VIEW_INDICES.put(ResourceIdBlockA.store_name_text, 9);
        VIEW_INDICES.put(ResourceIdBlockA.store_address_text, 10);
        VIEW_INDICES.put(ResourceIdBlockA.store_progress_bar, 11);
        VIEW_INDICES.put(ResourceIdBlockA.store_hours_layout, 12);
        VIEW_INDICES.put(ResourceIdBlockA.store_services_layout, 13);
        VIEW_INDICES.put(ResourceIdBlockA.store_details_content, 14);
        VIEW_INDICES.put(ResourceIdBlockA.store_image, 15);
        VIEW_INDICES.put(ResourceIdBlockA.store_status_text, 16);
        VIEW_INDICES.put(ResourceIdBlockA.store_products_layout, 17);
        VIEW_INDICES.put(ResourceIdBlockA.store_phone_layout, 18);
        VIEW_INDICES.put(ResourceIdBlockA.store_divider, 19);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // bit 0: all bindings must be re-applied
    private long dirtyFlags = -1L;

    public ViewStoreDetailBottomContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_INDICES));
    }
    private ViewStoreDetailBottomContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in a fixed order that is not sequential, and each cast must match the
        // view type in the layout; a type change there makes this cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[15]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[19]
            , (TextView) bindings[1]
            , (AccessibleMaterialProgressBar) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[6]
            , (UnderlinedTextView) bindings[7]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These seven are the views whose text executeBindings sets; their mapping tags are
        // cleared, as for the root.
        this.priceView.setTag(null);
        this.countView.setTag(null);
        this.detailView.setTag(null);
        this.linkText.setTag(null);
        this.footerView.setTag(null);
        this.specialHoursView.setTag(null);
        this.lastValue.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as accepted, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so an invalidateAll during the pass
        // leaves bit 0 set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the localized labels are applied only when every binding was invalidated
        if ((dirtyFlags & 0x1L) != 0) {
            // Each label is resolved at bind time. Example: the first pass sees -1 & 0x1 = 1 and
            // writes all seven; a later pass with flags 0 writes none until invalidateAll sets bit
            // 0 again.
            TextViewBindingAdapter.setText(this.priceView, StringResolver.resolve(ResourceKey.STORE_LOCATOR_FAVORITE));
            TextViewBindingAdapter.setText(this.countView, StringResolver.resolve(ResourceKey.STORE_LOCATOR_OPENING_HOURS));
            TextViewBindingAdapter.setText(this.detailView, StringResolver.resolve(ResourceKey.STORE_LOCATOR_PRODUCTS));
            TextViewBindingAdapter.setText(this.linkText, StringResolver.resolve(ResourceKey.TOP_PICKS_STORE_VIEW_ALL));
            TextViewBindingAdapter.setText(this.footerView, StringResolver.resolve(ResourceKey.STORE_LOCATOR_SERVICES));
            TextViewBindingAdapter.setText(this.specialHoursView, StringResolver.resolve(ResourceKey.STORE_LOCATOR_OPENING_HOURS_SPECIAL));
            TextViewBindingAdapter.setText(this.lastValue, StringResolver.resolve(ResourceKey.STORE_LOCATOR_PHONE));
        }
    }
}
