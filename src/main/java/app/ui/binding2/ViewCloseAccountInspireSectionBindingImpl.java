/*
 * Binds a promo card from a PromoItem. Its inspire logo goes to the image, its inspire points go
 * to the subtitle view, its title goes to the title view, and the item itself goes to the root
 * layout. setViewModel registers the item as observable field 2 and marks the viewModel bit.
 * executeBindings then reads each child model and re-registers it under its own field id, so later
 * changes reach onFieldChange. It rebinds only the views whose masks overlap the dirty bits. Bit
 * 0x10 marks a full refresh and is part of every mask.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import app.binding2.TextViewBinderHelper;
import app.binding2.TextViewHolder;
import closeaccount.PromoItem;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import app.resources4.ViewIds;
import textview.TextModel;

public class ViewCloseAccountInspireSectionBindingImpl extends CardImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the card is located by id, in slot 4; the other slots are found by their tags.
        sViewsWithIds.put(ViewIds.card, 4);
    }
    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public ViewCloseAccountInspireSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCloseAccountInspireSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable fields are tracked: 0 is the image, 1 the label, 2 the view model and 3
        // the title, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (CardView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.image.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        // Only variable id 7 is accepted; any other id returns false, so the caller knows this
        // binding ignored it.
        case 7:
            setViewModel((PromoItem) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelImage((BindableComponent) object, fieldId);
            case 1 :
                return onChangeModelLabel((TextModel) object, fieldId);
            case 2 :
                return onChangeModelTitle((PromoItem) object, fieldId);
            case 3 :
                return onChangeModelSubtitle((TextModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to field id 0, by setting its own dirty bit and returning
     * true; other ids return false and change nothing.
     */
    private boolean onChangeModelImage(BindableComponent ModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(TextModel ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(PromoItem ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(TextModel ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PromoItem ViewModel) {
        // Re-registering field 2 moves the change listener from the old item to the new one, or
        // drops it when the item is null.
        updateRegistration(2, ViewModel);
         this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that property 7 changed, then requests a rebind to
        // apply the new item.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive while binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableComponent modelImage = null;
        // modelTitle holds the whole view model; a null model leaves every child model null, so
        // the views are bound with null and the old child registrations are dropped.
        PromoItem modelTitle = viewModel;
        TextModel modelSubtitle = null;
        TextModel modelLabel = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: if only the points model changed, dirtyFlags is 0x2. Since 0x2 & 0x15 is 0,
            // the logo is neither re-read nor rebound. Since 0x2 & 0x16 is 0x2, the label is read
            // again and the subtitle view is rebound.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (modelTitle != null) {
                        // read viewModel.image
                        modelImage = modelTitle.getInspireLogo();
                    }
                    updateRegistration(0, modelImage);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (modelTitle != null) {
                        // read viewModel.label
                        modelLabel = modelTitle.getInspirePoints();
                    }
                    updateRegistration(1, modelLabel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (modelTitle != null) {
                        // read viewModel.title
                        modelSubtitle = modelTitle.getTitle();
                    }
                    updateRegistration(3, modelSubtitle);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindImageResource(this.image, modelImage);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The root layout is rebound only on a new view model or a full refresh (0x14),
                // not when a child model changes.
                ViewBinding.bind(this.rootLayout, modelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                TextViewBinderHelper.bind(this.titleView, modelSubtitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {
                TextViewHolder.bind(this.subtitleView, modelLabel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.image
        flag 1 (0x2L): viewModel.label
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
