/*
 * Binds one selectable option row to a ShippingMethodViewModel, covering title, subtitle, price,
 * struck-through original price, discount, badge, a radio button and a loading shimmer.
 * setViewModel and the nine change handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags, rereads from the model only the properties whose
 * bits are set, moves each observer slot onto the object just read, then pushes the values into
 * the views through the shared binder helpers. Slots 0 to 8 map to flags 0x1 to 0x100, slot 5
 * being the model, and 0x200 marks a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.R;

/**
 * Binds one price option from ShippingMethodViewModel: title, subtitle, rating, price, original
 * price, discount, badge and a loading shimmer.
 */
public class ViewCartShippingMethodBindingImpl extends PriceOptionBinding {

    /**
     * There are no includes: the option and details containers are the only views found by id, at
     * indexes 9 and 10, and indexes 0 to 8 hold the root and the data-bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionContainer, 9);
        sViewsWithIds.put(R.id.detailsContainer, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final com.norvabex.android.common.view.ShimmerBoxView shimmerView;

    public ViewCartShippingMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, meaning indexes 0 to 10 in the array the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewCartShippingMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, one for each onChange handler, and the views are passed in the
        // order the base class constructor expects.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.norvabex.android.view.StrikeThroughTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The tags used to locate the bound views are cleared once each view is stored, and
        // setRootTag then tags the root with this binding.
        this.badgeText.setTag(null);
        this.discountText.setTag(null);
        this.originalPrice.setTag(null);
        this.priceText.setTag(null);
        this.radioButton.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.shimmerView = (com.norvabex.android.common.view.ShimmerBoxView) bindings[8];
        this.shimmerView.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 sits above all nine field bits and appears in every mask in
                // executeBindings, so after this call every property is reread and every view
                // rebound.
                mDirtyFlags = 0x200L;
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
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((checkout.shipping2.ShippingMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable checkout.shipping2.ShippingMethodViewModel ViewModel) {
        // Observing slot 5 before storing means a whole-object change in the new model later sets
        // 0x20, and passing null stops observing the old model.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Announces the change under the id setVariable accepts, then schedules executeBindings,
        // so nothing is bound synchronously here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls in executeBindings. Each handler
        // acts only on fieldId 0, the library's id for a change to all properties, and any other
        // id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPriceLabel((textview.TextModel) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeViewModelBadgeLabel((textview.TextModel) object, fieldId);
            case 3 :
                return onChangeViewModelRatingValue((app.toggle.ToggleState) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((textview.TextModel) object, fieldId);
            case 5 :
                return onChangeViewModel((checkout.shipping2.ShippingMethodViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelDiscountLabel((textview.TextModel) object, fieldId);
            case 7 :
                return onChangeViewModelLoadingIndicator((item.ItemModel) object, fieldId);
            case 8 :
                return onChangeViewModelStrikethroughPrice((textview.TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPriceLabel(textview.TextModel ViewModelPriceLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(textview.TextModel ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadgeLabel(textview.TextModel ViewModelBadgeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingValue(app.toggle.ToggleState ViewModelRatingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(textview.TextModel ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x20 with setViewModel, and every mask in executeBindings includes it, so
     * replacing the model and a whole-model change both cause a full reread.
     */
    private boolean onChangeViewModel(checkout.shipping2.ShippingMethodViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountLabel(textview.TextModel ViewModelDiscountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingIndicator(item.ItemModel ViewModelLoadingIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrikethroughPrice(textview.TextModel ViewModelStrikethroughPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        textview.TextModel viewModelGetBadgeLabel = null;
        textview.TextModel viewModelGetDiscountLabel = null;
        item.ItemModel viewModelGetLoadingIndicator = null;
        textview.TextModel viewModelGetSubtitle = null;
        textview.TextModel viewModelGetStrikethroughPrice = null;
        textview.TextModel viewModelGetPriceLabel = null;
        app.toggle.ToggleState viewModelGetRatingValue = null;
        textview.TextModel viewModelGetTitle = null;
        // The flags are copied and cleared in one synchronized step, so a change reported while
        // this pass runs sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        checkout.shipping2.ShippingMethodViewModel productDetailsViewModel = viewModel;

        // 0x3ff is every defined bit, and each inner test then pairs one property bit with the
        // model bit 0x20 and the invalidation bit 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
                // 0x221 covers the price label. Example: when its TextModel reports a change, the
                // flags are 0x1, and 0x1 & 0x221 is nonzero, so getPriceLabel is read again and
                // priceText rebound. Every other mask gives zero, so those views keep their
                // values.
                if ((dirtyFlags & 0x221L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getPriceLabel()
                            viewModelGetPriceLabel = productDetailsViewModel.getPriceLabel();
                        }
                        // Each updateRegistration after a read retargets that slot to the new
                        // object, or clears it when the model is null, so only current values are
                        // observed.
                        updateRegistration(0, viewModelGetPriceLabel);
                }
                if ((dirtyFlags & 0x222L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getTitle()
                            viewModelGetTitle = productDetailsViewModel.getShippingMethodLabel();
                        }
                        updateRegistration(1, viewModelGetTitle);
                }
                if ((dirtyFlags & 0x224L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getBadgeLabel()
                            viewModelGetBadgeLabel = productDetailsViewModel.getShippingNextStepLabel();
                        }
                        updateRegistration(2, viewModelGetBadgeLabel);
                }
                // The radio button's ToggleState comes from getSelectedMethodSwitch and is
                // observed in slot 3.
                if ((dirtyFlags & 0x228L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getRatingValue()
                            viewModelGetRatingValue = productDetailsViewModel.getSelectedMethodSwitch();
                        }
                        updateRegistration(3, viewModelGetRatingValue);
                }
                if ((dirtyFlags & 0x230L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getSubtitle()
                            viewModelGetSubtitle = productDetailsViewModel.getSubtextLabel();
                        }
                        updateRegistration(4, viewModelGetSubtitle);
                }
                if ((dirtyFlags & 0x260L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getDiscountLabel()
                            viewModelGetDiscountLabel = productDetailsViewModel.getReducedLabel();
                        }
                        updateRegistration(6, viewModelGetDiscountLabel);
                }
                // 0x2a0 drives the shimmer: the loading-indicator ItemModel is observed in slot 7
                // and bound to shimmerView below.
                if ((dirtyFlags & 0x2a0L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getLoadingIndicator()
                            viewModelGetLoadingIndicator = productDetailsViewModel.getLoadingIndicator();
                        }
                        updateRegistration(7, viewModelGetLoadingIndicator);
                }
                // 0x320 uses bit 0x100 for the struck-through original price, which is observed in
                // slot 8.
                if ((dirtyFlags & 0x320L) != 0) {
                        if (productDetailsViewModel != null) {
                            // read viewModel.getStrikethroughPrice()
                            viewModelGetStrikethroughPrice = productDetailsViewModel.getStrikethroughPriceLabel();
                        }
                        updateRegistration(8, viewModelGetStrikethroughPrice);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2a0L) != 0) {
            // Each binder call sits behind the same mask as its read, so a view is rebound only
            // when its value was just refreshed. With a null model every getter is skipped and
            // null is passed.
            app.binding2.ViewBinding.bind(this.shimmerView, viewModelGetLoadingIndicator);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            app.binding2.TextViewHolder.bind(this.title, viewModelGetTitle);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            app.binding2.TextViewHolder.bind(this.subtitle, viewModelGetSubtitle);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            // The radio button goes through CheckableBinding rather than the text helper because
            // its value is a ToggleState, not a TextModel.
            app.binding2.CheckableBinding.bindRadioButton(this.radioButton, viewModelGetRatingValue);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            app.binding2.TextViewHolder.bind(this.priceText, viewModelGetPriceLabel);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // originalPrice is a StrikeThroughTextView, so it is bound by its own helper.
            app.binding2.StrikeThroughTextHolder.bind(this.originalPrice, viewModelGetStrikethroughPrice);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            app.binding2.TextViewHolder.bind(this.discountText, viewModelGetDiscountLabel);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            app.binding2.TextViewHolder.bind(this.badgeText, viewModelGetBadgeLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.priceLabel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.badgeLabel
        flag 3 (0x8L): viewModel.ratingValue
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.discountLabel
        flag 7 (0x80L): viewModel.loadingIndicator
        flag 8 (0x100L): viewModel.strikethroughPrice
        flag 9 (0x200L): null
    flag mapping end*/
}
