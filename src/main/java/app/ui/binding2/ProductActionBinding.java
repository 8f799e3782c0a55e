/*
 * Binds a points-card layout to one AbstractInspirePointsCard. setViewModel registers the card as
 * field 5 and sets bit 0x20. executeBindings reads five sub-models from it (title, description,
 * detail button, points label and incentive button), registers them as fields 0 to 4, and binds
 * each to its views through helper binders. A boxed visibility flag decides whether the shimmer
 * view shows. Each sub-model reports changes through onFieldChange with its own dirty bit, and
 * 0x40 marks a full rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ShimmerBoxView;

import app.binding2.ViewBinding;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.TextViewHolder;
import app.binding2.ButtonHolder;
import app.row.RowModel;
import app.incentive.AbstractInspirePointsCard;
import textview.TextModel;
import app.resources4.ViewIds;

public class ProductActionBinding extends ActionButtonBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    /**
     * Slot 7, shown only while the card's visibility flag is true.
     */
    private final ShimmerBoxView shimmerView;
    // Each bit marks bindings that still have to be executed.
    private long dirtyFlags = -1L;
    
    public ProductActionBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, ProductActionBinding.includedLayouts, ProductActionBinding.VIEWS_WITH_IDS));
    }
    
    private boolean onChangeViewModel(final AbstractInspirePointsCard abstractInspirePointsCard, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 marks a card change, and every per-view mask in executeBindings contains
                // it, so a new card reloads all sub-models.
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangePrimaryState(final TextModel data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeSecondaryState(final RowModel colorData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTertiaryState(final RowModel colorData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 3 holds the points label, so a change to it re-binds subtitleView through mask 0x68.
     */
    private boolean onChangeTitleState(final TextModel data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeSubtitleState(final TextModel data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit, which every mask in executeBindings includes.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 0 to 4 hold the title, description, detail button, points label and incentive
        // button in the order executeBindings registers them, and slot 5 holds the card.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangePrimaryState((TextModel)object, fieldId);
            }
            case 1: {
                return this.onChangeSubtitleState((TextModel)object, fieldId);
            }
            case 2: {
                return this.onChangeSecondaryState((RowModel)object, fieldId);
            }
            case 3: {
                return this.onChangeTitleState((TextModel)object, fieldId);
            }
            case 4: {
                return this.onChangeTertiaryState((RowModel)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModel((AbstractInspirePointsCard)object, fieldId);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 7 is routed to setViewModel; any other id returns false so the caller
        // knows it was not taken.
        if (7 == variableId) {
            this.setViewModel((AbstractInspirePointsCard)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final AbstractInspirePointsCard viewModel) {
        // Moves the observer to the new card, so changes from a card that has been replaced no
        // longer mark this binding dirty.
        this.updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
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
        final AbstractInspirePointsCard viewModel = this.mViewModel;
        TextModel titleData = null;
        TextModel captionData = null;
        RowModel linkState = null;
        TextModel subtitleData = null;
        RowModel actionState = null;
        int visibility = 0;
        // 0x7F covers every bit from 0x1 to 0x40, so this block runs on any change. Each inner
        // mask pairs one sub-model bit with 0x60. Example: a description change sets 0x2, which
        // matches only 0x62, so only captionData is reloaded and captionView re-bound.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            if ((dirtyFlags & 0x61L) != 0x0L) {
                if (viewModel != null) {
                    titleData = viewModel.getTitleLabel();
                }
                // Registering a null title removes the slot-0 observer, so a missing card leaves
                // no stale listener behind.
                this.updateRegistration(0, titleData);
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                if (viewModel != null) {
                    captionData = viewModel.getDescriptionLabel();
                }
                this.updateRegistration(1, captionData);
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                if (viewModel != null) {
                    linkState = viewModel.getDetailButton();
                }
                this.updateRegistration(2, linkState);
            }
            if ((dirtyFlags & 0x60L) != 0x0L) {
                // safeUnbox turns a null Boolean into false, so a null card or a null flag hides
                // the shimmer.
                final boolean loading = ViewDataBinding.safeUnbox((viewModel != null) ? viewModel.getVisibility() : null);
                if ((dirtyFlags & 0x60L) != 0x0L) {
                    dirtyFlags |= (loading ? 256L : 128L);
                }
                // The shimmer shows only while loading.
                visibility = (loading ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                if (viewModel != null) {
                    subtitleData = viewModel.getPointsLabel();
                }
                this.updateRegistration(3, subtitleData);
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                if (viewModel != null) {
                    actionState = viewModel.getIncentiveButton();
                }
                this.updateRegistration(4, actionState);
            }
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            TextViewHolder.bind(this.titleView, titleData);
        }
        // The divider and the action button share one button state, so both follow
        // incentive-button changes through the same bit.
        if ((dirtyFlags & 0x70L) != 0x0L) {
            ViewBinding.bind(this.divider, actionState);
            ButtonHolder.bindSelectableButton(this.actionButton, actionState);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            UnderlinedTextBinderHelper.bind(this.underlinedText, linkState);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewHolder.bind(this.subtitleView, subtitleData);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewHolder.bind(this.captionView, captionData);
        }
        // Uses the same 0x60 mask that computed visibility, so the VISIBLE default of 0 is never
        // applied without being recomputed.
        if ((dirtyFlags & 0x60L) != 0x0L) {
            this.shimmerView.setVisibility(visibility);
        }
    }
    
    private ProductActionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Local field count 6 matches slots 0 to 5. The casts are positional and must line up with
        // the superclass constructor parameters, with the views in slots 8 to 10 found by id.
        super(bindingComponent, view, 6, (TextView)bindings[5], (View)bindings[4], (UnderlinedTextView)bindings[2], (ImageView)bindings[9], (AppCompatButton)bindings[3], (Barrier)bindings[10], (TextView)bindings[6], (TextView)bindings[1], (View)bindings[8]);
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.underlinedText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag(null);
        (this.shimmerView = (ShimmerBoxView)bindings[7]).setTag(null);
        this.setRootTag(view);
        // Sets 0x40 so the first pass binds every view.
        this.invalidateAll();
    }
    
    static {
        includedLayouts = null;
        (VIEWS_WITH_IDS = new SparseIntArray()).put(ViewIds.card_background, 8);
        // The background, icon and barrier are found by id in slots 8 to 10, and the other slots
        // come from binding tags.
        ProductActionBinding.VIEWS_WITH_IDS.put(ViewIds.card_icon, 9);
        ProductActionBinding.VIEWS_WITH_IDS.put(ViewIds.card_barrier, 10);
    }
}
