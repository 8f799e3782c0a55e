/*
 * Binds a top-picks section to one ProductDetailViewBase. setViewModel registers it as field 3.
 * executeBindings reads its points bubble (field 0), and from the bubble a content model (field
 * 2). The bubble goes to the included header binding, the content model is bound to the container
 * view, and the title text is set once from a resource key. Change reports from registered
 * observables set dirty bits, and invalidation and pending checks pass on to the header.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBinding;
import item.ItemModel;
import app.di4.ResourceKey;
import strings.StringResolver;
import app.product2.AbstractPointsBubbleModel;
import app.product2.ProductDetailViewBase;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TopPicksBinding extends RecyclerSectionBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    /**
     * Slot 1, the parent of the included header layout.
     */
    private final LinearLayout bodyLayout;
    // Each bit marks bindings that still have to be executed.
    private long dirtyFlags = -1L;
    
    public TopPicksBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, TopPicksBinding.includedLayouts, TopPicksBinding.VIEWS_WITH_IDS));
    }
    
    /**
     * Slot 1 is not registered by executeBindings, so this handler is reached only if that slot
     * gets registered somewhere else.
     */
    private boolean onChangeTopPicksState(final ListActionBinding listActionBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeProductViewModel(final ProductDetailViewBase productDetailViewBase, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeProductState(final AbstractPointsBubbleModel abstractPointsBubbleModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sets 0x4 when the content model changes, which brings in only the container re-bind, not the
     * header.
     */
    private boolean onChangeRecommendations(final ItemModel bannerValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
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
        // A pending header pass keeps this binding pending too.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10. It drives the one-time title text and is part of every other mask.
            this.dirtyFlags = 16L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots follow executeBindings: 0 is the points bubble, 2 its content model and 3 the view
        // model.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeProductState((AbstractPointsBubbleModel)object, fieldId);
            }
            case 1: {
                return this.onChangeTopPicksState((ListActionBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeRecommendations((ItemModel)object, fieldId);
            }
            case 3: {
                return this.onChangeProductViewModel((ProductDetailViewBase)object, fieldId);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (7 == variableId) {
            this.setViewModel((ProductDetailViewBase)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final ProductDetailViewBase viewModel) {
        // Moves the slot-3 observer to the new view model, so only its changes mark bit 0x8.
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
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
        final ProductDetailViewBase viewModel = this.mViewModel;
        AbstractPointsBubbleModel pointsBubble = null;
        ItemModel bannerValue = null;
        // The content model is read from the bubble, so both are reloaded together. Example: a
        // content-model change sets 0x4, which is inside 0x1D, so both are read again and the
        // container re-bound, while 0x4 & 0x19 is 0 and the header is left alone.
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            if (viewModel != null) {
                pointsBubble = viewModel.getPointsBubble();
            }
            // With a null view model the bubble is null, which drops the slot-0 and slot-2
            // registrations and binds null.
            this.updateRegistration(0, pointsBubble);
            if (pointsBubble != null) {
                bannerValue = pointsBubble.getContentContainer();
            }
            this.updateRegistration(2, bannerValue);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.header.setViewModel(pointsBubble);
        }
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            ViewBinding.bind(this.container, bannerValue);
        }
        // Only a full invalidation sets 0x10, so the title text is written once and not again on
        // later data changes.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.TOP_PICKS_VIEW_ALL_ERROR));
        }
        // Runs the header's pass at once, so it reflects the bubble set just above.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    
    private TopPicksBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Local field count 4 matches slots 0 to 3. The header include is slot 4, the container 2,
        // the image 6, the title 3 and the list 5.
        super(bindingComponent, view, 4, (ListActionBinding)bindings[4], (ConstraintLayout)bindings[2], (ImageView)bindings[6], (TextView)bindings[3], (RecyclerView)bindings[5]);
        this.setContainedBinding(this.header);
        this.container.setTag(null);
        this.titleView.setTag(null);
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag(null);
        (this.bodyLayout = (LinearLayout)bindings[1]).setTag(null);
        this.setRootTag(view);
        // The first pass sets the title and binds the header and container.
        this.invalidateAll();
    }
    
    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(7)).setIncludes(1, new String[] { "view_product_details_top_picks" }, new int[] { 4 }, new int[] { LayoutIds.view_product_details_top_picks });
        (VIEWS_WITH_IDS = new SparseIntArray()).put(ViewIds.top_picks_list, 5);
        // The list and image are found by id in slots 5 and 6. The header include is slot 4 inside
        // body slot 1.
        TopPicksBinding.VIEWS_WITH_IDS.put(ViewIds.top_picks_image, 6);
    }
}
