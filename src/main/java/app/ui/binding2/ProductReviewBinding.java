/*
 * Binds a review header built from several root views to a ReviewHeaderViewModel and to four
 * objects read from it: a rating image item, title and header TextModels, and an action-button
 * RowModel. Each of the five is registered as an observable local field. A change notification
 * from any of them sets its own dirty bit through onFieldChange, setViewModel sets bit 3, and
 * invalidateAll sets bit 5. executeBindings snapshots and clears the bits, re-reads and
 * re-registers only the children whose masks match, then pushes each value to its view through the
 * binder helpers.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewBinderHelper;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.ui.form.ImageItemBase;
import app.resources4.ViewIds;
import app.review3.ReviewHeaderViewModel;
import app.row.RowModel;
import textview.TextModel;
import app.ui.binding.ViewVisibilityBinder;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.willy.ratingbar.BaseRatingBar;

public class ProductReviewBinding extends ProductDetailsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    // Bits 0-4 mark the observed fields, bit 5 requests a full rebind.
    private long dirtyFlags;

    static {
        // Views found by id fill slots 6 to 9; they go to the base class but executeBindings never
        // writes them.
        viewIdToIndex.put(ViewIds.rating_bar, 6);
        viewIdToIndex.put(ViewIds.separator, 7);
        viewIdToIndex.put(ViewIds.rating_text, 8);
        viewIdToIndex.put(ViewIds.header_text, 9);
    }

    public ProductReviewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, includes, viewIdToIndex));
    }

    private ProductReviewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root, though the whole roots array is tagged below; 5 is
        // the number of observable local fields, matching the ids handled in onFieldChange.
        super(bindingComponent, roots[0], 5, (TextView) bindings[9], (ImageView) bindings[1], (TextView) bindings[2], (BaseRatingBar) bindings[6], (TextView) bindings[8], (View) bindings[7], (TextView) bindings[3], (View) bindings[4], (UnderlinedTextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        this.dividerBottom.setTag(null);
        this.linkText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids are the registration slots used by updateRegistration; an unknown id, or a
        // property id other than 0 in the handlers, returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeRating((ImageItemBase) object, fieldId);
            case 1:
                return onChangeDetails((TextModel) object, fieldId);
            case 2:
                return onChangeSummary((TextModel) object, fieldId);
            case 3:
                return onChangeViewModel((ReviewHeaderViewModel) object, fieldId);
            case 4:
                return onChangeBadge((RowModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRating(ImageItemBase Rating, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDetails(TextModel Details, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSummary(TextModel Summary, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(ReviewHeaderViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeBadge(RowModel Badge, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted, and it is routed to setViewModel.
        if (7 != variableId) {
            return false;
        }
        setViewModel((ReviewHeaderViewModel) variable);
        return true;
    }

    public void setViewModel(ReviewHeaderViewModel ViewModel) {
        // Registering slot 3 first moves the listener off any previous view model, so that model's
        // later notifications no longer mark this binding dirty.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        Boolean linkTextViewModelHidden = null;
        boolean dividerBottomHidden = false;
        RowModel linkTextViewModel;
        ImageItemBase Rating;
        TextModel Details;
        TextModel Summary;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewHeaderViewModel ViewModel = this.viewModel;
        // 63 covers all six bits; when none is set, the four locals stay null and nothing below is
        // bound.
        if ((63 & j) != 0) {
            // Each mask is the child's own bit plus 8 (view model replaced) plus 32 (full rebind),
            // e.g. 41 = 1+8+32. A notification from the title TextModel alone leaves j = 2, so
            // only the 42 block re-reads getTitle and rebinds priceText, and the image,
            // description and link views are left untouched.
            if ((41 & j) != 0) {
                Rating = ViewModel != null ? ViewModel.getRating() : null;
                // Re-registering after each read keeps the observer attached to whatever object
                // the view model now returns; a null value drops the registration.
                updateRegistration(0, Rating);
            } else {
                Rating = null;
            }
            if ((42 & j) != 0) {
                Details = ViewModel != null ? ViewModel.getTitle() : null;
                updateRegistration(1, Details);
            } else {
                Details = null;
            }
            if ((44 & j) != 0) {
                Summary = ViewModel != null ? ViewModel.getHeaderText() : null;
                updateRegistration(2, Summary);
            } else {
                Summary = null;
            }
            if ((56 & j) != 0) {
                linkTextViewModel = ViewModel != null ? ViewModel.getActionButton() : null;
                updateRegistration(4, linkTextViewModel);
                if (linkTextViewModel != null) {
                    linkTextViewModelHidden = linkTextViewModel.isHidden();
                }
                // safeUnbox turns a missing action button, or a null from isHidden, into false, so
                // setViewHidden receives false in those cases.
                dividerBottomHidden = safeUnbox(linkTextViewModelHidden);
            } else {
                linkTextViewModel = null;
            }
        } else {
            linkTextViewModel = null;
            Details = null;
            Summary = null;
            Rating = null;
        }
        if ((41 & j) != 0) {
            ImageViewBinderHelper.bind(this.imageView, Rating);
        }
        if ((42 & j) != 0) {
            TextViewBinderHelper.bind(this.priceText, Details);
        }
        if ((44 & j) != 0) {
            TextViewBinderHelper.bind(this.descriptionText, Summary);
        }
        // The divider's visibility follows the action button's hidden flag, and the link text is
        // bound to the same RowModel even when that model is null.
        if ((j & 56) != 0) {
            ViewVisibilityBinder.setViewHidden(this.dividerBottom, dividerBottomHidden);
            UnderlinedTextBinderHelper.bind(this.linkText, linkTextViewModel);
        }
    }
}
