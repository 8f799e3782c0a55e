/*
 * Binds an InspireOffersView to a banner layout with an icon, a card, two visibility toggles and
 * nine text slots. setViewModel registers the view model in observer slot 9. executeBindings
 * registers each value the model exposes in slots 0 to 8, so a change in any of them reaches
 * onFieldChange, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the lock. It rereads only the values whose own bit, the view-model bit or
 * the full-invalidate bit is set, and pushes each into its view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.binding2.ViewBinding;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.TextViewHolder;
import app.myoffers2.InspireOffersView;
import app.ui.properties.BindableComponent;
import app.resources4.ViewIds;
import app.row.RowModel;
import textview.TextModel;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ViewVisibilityBinder;

public class ViewMyOffersInspireBannerBindingW620dpImpl extends BaseFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the contentLayout id to index 12 of the array built by mapBindings, so that view is
     * found by its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.contentLayout, 12);
    }
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    // bits 0x1-0x200: observed fields 0-9, 0x400: everything invalidated
    private long mDirtyFlags = -1;
    /**
     * Maps the inflated tree into a 13-slot array, indices 0 to 12, whose entries the private
     * constructor casts to their view types.
     */
    public ViewMyOffersInspireBannerBindingW620dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewMyOffersInspireBannerBindingW620dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observer slots, 0 to 9, matching the slot numbers passed to updateRegistration
        // below.
        super(bindingComponent, root, 10
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (View) bindings[11]
            , (UnderlinedTextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, then sets the root tag so the
        // binding can be found from its root view.
        this.iconView.setTag(null);
        this.containerLayout.setTag(null);
        this.divider.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[8];
        this.subtitleView.setTag(null);
        this.underlinedLabel.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view is bound even before a view model is set. With a
        // null view model all texts bind to null and both visibility flags come out true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. Every mask in executeBindings
                // includes 0x400, so the next pass rereads and rebinds everything.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and a non-InspireOffersView argument throws
        // ClassCastException. Any other id returns false.
        if (7 == variableId) {
            setViewModel((InspireOffersView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InspireOffersView ViewModel) {
        // Registering slot 9 moves the change listener from the previous view model to the new
        // one; a null argument only drops the old listener.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every mask of executeBindings, so a new view model rereads all nine
            // values and rebinds every view.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners of this binding that property 7 changed before asking for the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Slot numbers follow the updateRegistration calls in executeBindings, not the handler names.
     * Slot 0 is getPointsValue(), 1 getIxneLixButton(), 2 getUserSegment(), 3
     * getDollarsLabel(), 4 getPointsLabel(), 5 getInspireTitle(), 6 getInspireSubtitle(), 7
     * getInspireLogo(), 8 getDollarsValue() and 9 the view model. Each slot sets bit 1 << slot,
     * and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((TextModel) object, fieldId);
            case 1 :
                return onChangeStatus((RowModel) object, fieldId);
            case 2 :
                return onChangeBadge((TextModel) object, fieldId);
            case 3 :
                return onChangeTitle((TextModel) object, fieldId);
            case 4 :
                return onChangeSubtitle((TextModel) object, fieldId);
            case 5 :
                return onChangeDescription((TextModel) object, fieldId);
            case 6 :
                return onChangeLabel((TextModel) object, fieldId);
            case 7 :
                return onChangeImage((BindableComponent) object, fieldId);
            case 8 :
                return onChangePrice((TextModel) object, fieldId);
            case 9 :
                return onChangeViewModel((InspireOffersView) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the data-binding id for a change to all properties. Changes to a single
     * property are ignored and return false, so they cause no rebind.
     */
    private boolean onChangeViewModel(InspireOffersView ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getDollarsLabel(). Its bit 0x8 is tested by the 0x608 masks, which reread the
     * label and rebind titleView.
     */
    private boolean onChangeTitle(TextModel Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(TextModel Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(BindableComponent Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextModel Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(TextModel Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextModel Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 holds getPointsValue(). Bit 0x1 drives the 0x601 masks that rebind hintText.
     */
    private boolean onChangeCount(TextModel Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(RowModel Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(TextModel Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock. A change that arrives while views
        // are being bound sets fresh bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, and each is filled only when its mask matches. Each is applied to a
        // view only under that same mask, so a view never receives a null that simply was not
        // reread.
        InspireOffersView viewModel = mViewModel;
        boolean hiddenBalance = false;
        boolean hidden = false;
        BindableComponent image = null;
        TextModel dollarsLabel = null;
        TextModel pointsLabel = null;
        TextModel dollarsValue = null;
        RowModel ixneLixButton = null;
        TextModel description = null;
        TextModel InspirasionTitle = null;
        TextModel pointsValue = null;
        TextModel userSegment = null;
        // 0x7ff covers all eleven bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Visibility depends only on the view model itself. It is recomputed on a new view
                // model or full invalidation, not when a nested value changes.
                if ((dirtyFlags & 0x600L) != 0) {
                        boolean shouldDisplayBalance = false;
                        Boolean hiddenCheck = null;
                        // Without a view model both reads keep their defaults:
                        // shouldDisplayBalance is false, and hiddenCheck is null, which safeUnbox
                        // turns into false. So hiddenBalance and hidden both become true.
                        if (viewModel != null) {
                            // read viewModel.shouldDisplayBalance()
                            shouldDisplayBalance = viewModel.shouldDisplayBalance();
                            // read viewModel.isHidden()
                            hiddenCheck = viewModel.isHidden();
                        }
                    // read !viewModel.shouldDisplayBalance()
                    hiddenBalance = !shouldDisplayBalance;
                // read !viewModel.isHidden()
                hidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hiddenCheck));
            }
            // Example: pointsValue reports a change and onChangeCount sets 0x1. Since 0x1 & 0x601
            // is non-zero, only this value is reread and only hintText is rebound below.
            if ((dirtyFlags & 0x601L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPointsValue()
                        pointsValue = viewModel.getPointsValue();
                    }
                // Re-registering slot 0 on each read moves the listener to the current object; a
                // null value clears it.
                updateRegistration(0, pointsValue);
            }
            if ((dirtyFlags & 0x602L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getIxneLixButton()
                        ixneLixButton = viewModel.getIxneLixButton();
                    }
                updateRegistration(1, ixneLixButton);
            }
            if ((dirtyFlags & 0x604L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getUserSegment()
                        userSegment = viewModel.getUserSegment();
                    }
                updateRegistration(2, userSegment);
            }
            if ((dirtyFlags & 0x608L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDollarsLabel()
                        dollarsLabel = viewModel.getDollarsLabel();
                    }
                updateRegistration(3, dollarsLabel);
            }
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPointsLabel()
                        pointsLabel = viewModel.getPointsLabel();
                    }
                updateRegistration(4, pointsLabel);
            }
            if ((dirtyFlags & 0x620L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getInspireTitle()
                        InspirasionTitle = viewModel.getInspireTitle();
                    }
                updateRegistration(5, InspirasionTitle);
            }
            if ((dirtyFlags & 0x640L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getInspireSubtitle()
                        description = viewModel.getInspireSubtitle();
                    }
                updateRegistration(6, description);
            }
            if ((dirtyFlags & 0x680L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getInspireLogo()
                        image = viewModel.getInspireLogo();
                    }
                updateRegistration(7, image);
            }
            // Mask 0x700 is slot 8's bit 0x100 plus the view-model and full-invalidate bits.
            if ((dirtyFlags & 0x700L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDollarsValue()
                        dollarsValue = viewModel.getDollarsValue();
                    }
                updateRegistration(8, dollarsValue);
            }
        }
        // Bind phase: each block reuses the mask of its read block above.
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapters.bindImageResource(this.iconView, image);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // containerLayout follows the negated shouldDisplayBalance, and divider follows the
            // negated isHidden. Both are computed under 0x600.
            ViewVisibilityBinder.setViewHidden(this.containerLayout, hiddenBalance);
            ViewVisibilityBinder.setViewHidden(this.divider, hidden);
            // The card receives the whole view model, so it is rebound only on a new view model or
            // full invalidation.
            ViewBinding.bind(this.cardView, viewModel);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // titleView shows getDollarsLabel() and subtitleView shows getPointsLabel(), each
            // under its own slot's mask.
            TextViewHolder.bind(this.titleView, dollarsLabel);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewHolder.bind(this.subtitleView, pointsLabel);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // underlinedLabel gets the RowModel from getIxneLixButton() through its own binder
            // rather than TextViewHolder.
            UnderlinedTextBinderHelper.bind(this.underlinedLabel, ixneLixButton);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewHolder.bind(this.valueText, userSegment);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // labelText shows getDollarsValue(), hintText getPointsValue(), errorText
            // getInspireTitle() and helperText getInspireSubtitle().
            TextViewHolder.bind(this.labelText, dollarsValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewHolder.bind(this.hintText, pointsValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewHolder.bind(this.errorText, InspirasionTitle);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewHolder.bind(this.helperText, description);
        }
    }
}
