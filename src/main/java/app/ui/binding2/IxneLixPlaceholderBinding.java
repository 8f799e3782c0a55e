/*
 * Binds a placeholder layout of two LinearLayouts that hold three general-placeholder includes and
 * three summary-placeholder includes, and binds one observable ItemModel onto the outer layout.
 * setProfile, or setVariable with id 7, registers the model as local field 0, sets bit 0x1 and
 * requests a rebind; a later change in that model comes in through onFieldChange and sets the same
 * bit. executeBindings clears the flags under the lock, binds the root when bit 0x1 or 0x2 is set,
 * and then runs all six included bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import app.resources4.ResourceIds;
import item.ItemModel;

public class IxneLixPlaceholderBinding extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;
    
    private final LinearLayout placeholderRoot;
    private final LinearLayout placeholderContainer;
    private final ImageSectionBinding generalPlaceholderFirst;
    private final ImageSectionBinding generalPlaceholderSecond;
    private final ImageSectionBinding generalPlaceholderThird;
    private final LayoutBaseBinding summaryPlaceholderFirst;
    private final LayoutBaseBinding summaryPlaceholderSecond;
    private final LayoutBaseBinding summaryPlaceholderThird;
    
    static {
        // There are three includes of each layout, placed into slots 2 to 7 inside the view at
        // slot 1; this order decides which field each slot becomes.
        final String[] layouts = {"item_purchase_profile_general_placeholder", "item_purchase_profile_general_placeholder", "item_purchase_profile_general_placeholder", "item_product_summary_placeholder", "item_product_summary_placeholder", "item_product_summary_placeholder"};
        final int[] indexes = {2, 3, 4, 5, 6, 7};
        final int[] layoutIds = {ResourceIds.GENERAL_PLACEHOLDER, ResourceIds.GENERAL_PLACEHOLDER, ResourceIds.GENERAL_PLACEHOLDER, ResourceIds.PRODUCT_SUMMARY_PLACEHOLDER, ResourceIds.PRODUCT_SUMMARY_PLACEHOLDER, ResourceIds.PRODUCT_SUMMARY_PLACEHOLDER};
        (sIncludes = new ViewDataBinding.IncludedLayouts(8)).setIncludes(1, layouts, indexes, layoutIds);
        // With no id map, slots 0 and 1 come from the binding tags on the two LinearLayouts.
        sViewsWithIds = null;
    }

    public IxneLixPlaceholderBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModel((ItemModel) object, fieldId);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The check stops at the first included binding with pending work.
        return this.generalPlaceholderFirst.hasPendingBindings() || this.generalPlaceholderSecond.hasPendingBindings() || this.generalPlaceholderThird.hasPendingBindings() || this.summaryPlaceholderFirst.hasPendingBindings() || this.summaryPlaceholderSecond.hasPendingBindings() || this.summaryPlaceholderThird.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.generalPlaceholderFirst.invalidateAll();
        this.generalPlaceholderSecond.invalidateAll();
        this.generalPlaceholderThird.invalidateAll();
        this.summaryPlaceholderFirst.invalidateAll();
        this.summaryPlaceholderSecond.invalidateAll();
        this.summaryPlaceholderThird.invalidateAll();
        // The included bindings are invalidated first, so their own flags are set by the time
        // executeBindings runs them.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        if (7 == variableId) {
            this.setProfile((ItemModel) value);
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(final ItemModel model, final int fieldId) {
        // Only field id 0, which means the whole model changed, marks this binding dirty; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProfile(final ItemModel profile) {
        // Moves the local-field-0 observer from the old model to this one, or drops it for null,
        // so later changes reach onChangeViewModel.
        this.updateRegistration(0, profile);
        this.profile = profile;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing under the lock means a change that comes in during a pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemModel viewModel = this.profile;
        // Mask 3 covers 0x1 and 0x2; for example, after the constructor's invalidateAll the flags
        // are 2, so the root is bound even while profile is null.
        if ((dirtyFlags & 3L) != 0x0L) {
            ViewBinding.bind(placeholderRoot, viewModel);
        }
        // The included bindings run on every pass, whatever this binding's flags are.
        ViewDataBinding.executeBindingsOn(generalPlaceholderFirst);
        ViewDataBinding.executeBindingsOn(generalPlaceholderSecond);
        ViewDataBinding.executeBindingsOn(generalPlaceholderThird);
        ViewDataBinding.executeBindingsOn(summaryPlaceholderFirst);
        ViewDataBinding.executeBindingsOn(summaryPlaceholderSecond);
        ViewDataBinding.executeBindingsOn(summaryPlaceholderThird);
    }

    private IxneLixPlaceholderBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The local field count of 1 reserves the one slot the profile registration uses.
        super(bindingComponent, view, 1);

        placeholderRoot = (LinearLayout) array[0];
        placeholderRoot.setTag(null);
        placeholderContainer =  (LinearLayout) array[1];
        placeholderContainer.setTag(null);
        // Each included binding is marked as contained as soon as it is taken from its slot, so
        // its rebind requests are forwarded here.
        generalPlaceholderFirst = (ImageSectionBinding) array[2];
        setContainedBinding(generalPlaceholderFirst);
        generalPlaceholderSecond = (ImageSectionBinding) array[3];
        setContainedBinding(generalPlaceholderSecond);
        generalPlaceholderThird = (ImageSectionBinding) array[4];
        setContainedBinding(generalPlaceholderThird);
        summaryPlaceholderFirst = (LayoutBaseBinding) array[5];
        setContainedBinding(summaryPlaceholderFirst);
        summaryPlaceholderSecond = (LayoutBaseBinding) array[6];
        setContainedBinding(summaryPlaceholderSecond);
        summaryPlaceholderThird = (LayoutBaseBinding) array[7];
        setContainedBinding(summaryPlaceholderThird);
        setRootTag(view);
        // Runs only after all six included fields are set, since invalidateAll calls each of them.
        this.invalidateAll();
    }
}
