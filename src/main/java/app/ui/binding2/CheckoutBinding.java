/*
 * Binds a checkout screen to one OrderSummaryPresenter and passes its data on to a toolbar-content
 * binding and an included bottom-bar binding. setViewModel registers the presenter as observed
 * field 3 and sets bit 0x8. executeBindings then reads the shipping info and cart summary from it,
 * registers them as fields 0 and 2, and hands them to the bottom bar as footer and header, while
 * the toolbar content gets the presenter itself. Every registered observable reports through
 * onFieldChange, which sets one dirty bit, so the next pass redoes only the work that depends on
 * that bit. Invalidation, pending checks and execution are all passed on to both child bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.cart.OrderSummaryPresenter;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class CheckoutBinding extends ToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final FrameLayout rootFrame;
    /**
     * The binding of the included bottom-bar layout, taken from slot 2 and driven through
     * setHeader and setFooter.
     */
    private final GuidelineBinding bottomBar;
    // Each bit marks bindings that still have to be executed.
    private long dirtyFlags = -1L;
    
    public CheckoutBinding(final DataBindingComponent bindingComponent, final View view) {
        // Five slots: 0 is the root frame, 1 and 2 hold the included layouts, and 3 and 4 are the
        // views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, CheckoutBinding.includedLayouts, CheckoutBinding.VIEWS_WITH_IDS));
    }
    
    /**
     * Field id 0 is the data-binding id for a change to the whole object. Any other property id is
     * ignored and returns false.
     */
    private boolean onChangeSummaryContent(final CheckoutInspirePointsBinding checkoutInspirePointsBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sets bit 0x8, the same bit setViewModel sets, so a presenter change causes the same derived
     * re-reads as a new presenter.
     */
    private boolean onChangeCheckoutViewModel(final OrderSummaryPresenter orderSummaryPresenter, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeBottomBarState(final ActionButtonModel buttonModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeSummaryState(final LabelPair itemSummaryViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child also counts, so a caller that waits for this binding also
        // waits for the children.
        if (this.toolbarContent.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the invalidate-all bit, which every mask in executeBindings includes.
            this.dirtyFlags = 16L;
        }
        this.toolbarContent.invalidateAll();
        this.bottomBar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for shipping info, 1 for the
        // bit-0x2 handler, 2 for cart summary and 3 for the presenter.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSummaryState((LabelPair)object, fieldId);
            }
            case 1: {
                return this.onChangeSummaryContent((CheckoutInspirePointsBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeBottomBarState((ActionButtonModel)object, fieldId);
            }
            case 3: {
                return this.onChangeCheckoutViewModel((OrderSummaryPresenter)object, fieldId);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 7 is routed to setViewModel; any other id returns false so the caller
        // knows it was not taken.
        if (7 == variableId) {
            this.setViewModel((OrderSummaryPresenter)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final OrderSummaryPresenter viewModel) {
        // Moves the observer from the old presenter to the new one, so only the current
        // presenter's changes reach onFieldChange slot 3.
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // Sends change notice 7 to any observers of this binding before the rebind is scheduled.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final OrderSummaryPresenter viewModel = this.mViewModel;
        LabelPair itemSummaryViewModel = null;
        ActionButtonModel buttonModel = null;
        // 0x1D is the union of the two masks below, so derived values are reloaded only when
        // shipping info, cart summary, the presenter or invalidate-all changed. Example: a
        // shipping-info change sets 0x1, so 0x1 & 0x19 re-reads shipping info, but 0x1 & 0x1C is 0
        // and the cart summary stays as it was.
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                if (viewModel != null) {
                    itemSummaryViewModel = viewModel.getShippingInfo();
                }
                // A null value, because the presenter is null, drops the registration for slot 0.
                this.updateRegistration(0, itemSummaryViewModel);
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                if (viewModel != null) {
                    buttonModel = viewModel.getCartSummary();
                }
                this.updateRegistration(2, buttonModel);
            }
        }
        // The toolbar content gets the presenter only on a presenter change or a full
        // invalidation.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.toolbarContent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // Guarded by the same 0x1C mask that loaded buttonModel, so the header is never set
            // from the null default on a pass that skipped the load.
            this.bottomBar.setHeader(buttonModel);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.bottomBar.setFooter(itemSummaryViewModel);
        }
        // Runs the child passes at once, inside this pass. Each child uses its own dirty flags to
        // decide what to redo.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
    }
    
    private CheckoutBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Local field count 4 matches the observed slots 0 to 3. The app bar, toolbar content and
        // toolbar come from slots 3, 1 and 4.
        super(bindingComponent, view, 4, (AppBarLayout)bindings[3], (CheckoutInspirePointsBinding)bindings[1], (ToolbarView)bindings[4]);
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.toolbarContent);
        (this.rootFrame = (FrameLayout)bindings[0]).setTag(null);
        this.setContainedBinding(this.bottomBar = (GuidelineBinding)bindings[2]);
        this.setRootTag(view);
        // Sets 0x10 here and in both children, so the first pass binds everything.
        this.invalidateAll();
    }
    
    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(5)).setIncludes(0, new String[] { "checkout_summary_content", "view_checkout_bottom_bar" }, new int[] { 1, 2 }, new int[] { LayoutIds.checkout_summary_content, LayoutIds.view_checkout_bottom_bar });
        (VIEWS_WITH_IDS = new SparseIntArray()).put(ViewIds.app_bar, 3);
        // The app bar and toolbar are found by id in slots 3 and 4, and the two included layouts
        // sit in slots 1 and 2 of root slot 0.
        CheckoutBinding.VIEWS_WITH_IDS.put(ViewIds.toolbar, 4);
    }
}
