/*
 * Binds an InspirePoint view model to an inspire bubble card: its label goes to the title text,
 * its hint to the description text, and the model itself to an included header binding.
 * setViewModel and the observable callbacks routed through onFieldChange each set a bit in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock and redraws only the
 * views whose bits are set. The constructor maps the views first and calls invalidateAll last, so
 * the first pass binds everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.product2.InspirePoint;
import textview.TextModel;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class DalleLiaBinding extends ViewProductDetailInspireBubbleBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bits: 1 label changed, 2 header binding changed, 4 hint changed, 8 view model set or
     * changed, 16 full rebind. Starting at -1 keeps every bit set until the constructor's
     * invalidateAll narrows it to 16.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mContainer;
    static {
        // The included bubble layout sits under slot 0, and its binding goes to slot 3, which the
        // constructor casts to OfferItemBinding.
        INCLUDES.setIncludes(0, new String[]{"view_inspire_bubble_view_model"}, new int[]{3}, new int[]{LayoutIds.view_inspire_bubble_view_model});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.inspire_card_view, 4);
    }
    public DalleLiaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }
    /**
     * Bit 2 is in none of the masks tested in executeBindings. It only keeps hasPendingBindings
     * true until the next pass runs the header's own bindings.
     */
    private boolean onChangeInnerViewModel(OfferItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(InspirePoint inspirePoint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 redraws only the title: with dirty 1, 1 & 25 is nonzero while 1 & 28 and 1 & 24 are
     * zero.
     */
    private boolean onChangeTitle(TextModel itemData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitle(TextModel itemData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 16 is in every mask tested in executeBindings, so the next
            // pass redraws all views.
            this.mDirtyFlags = 16;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TextModel) object, fieldId);
            case 1:
                return onChangeInnerViewModel((OfferItemBinding) object, fieldId);
            case 2:
                return onChangeSubtitle((TextModel) object, fieldId);
            case 3:
                return onChangeViewModel((InspirePoint) object, fieldId);
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (7 == variableId) {
            setViewModel((InspirePoint) value);
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(InspirePoint inspirePoint) {
        // Registering at slot 3 makes later change callbacks from this object arrive as local
        // field 3, which is handled by onChangeViewModel.
        updateRegistration(3, inspirePoint);
        this.viewModel = inspirePoint;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextModel itemData = null;
        synchronized (this) {
            // Reading and zeroing in one locked step means a change arriving during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InspirePoint inspirePoint = this.viewModel;
        TextModel titleData;
        TextModel itemData2;
        // 29 is 16 + 8 + 4 + 1, every bit that needs the label or hint read from the view model.
        // With a null view model both texts are bound to null.
        if ((dirtyFlags & 29) != 0) {
            if ((dirtyFlags & 25) != 0) {
                if (inspirePoint != null) {
                    titleData = inspirePoint.getLabel();
                } else {
                    titleData = null;
                }
                // Re-registering slot 0 moves observation to the label the view model holds now.
                updateRegistration(0, titleData);
            } else {
                titleData = null;
            }
            if ((dirtyFlags & 28) != 0) {
                if (inspirePoint != null) {
                    itemData = inspirePoint.getHint();
                }
                updateRegistration(2, itemData);
            }
            itemData2 = itemData;
        } else {
            titleData = null;
            itemData2 = null;
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBinderHelper.bind(this.title, titleData);
        }
        // 24 is 16 + 8, so the header item is reset only on a full rebind or a view model change,
        // not when just the label or hint fires.
        if ((dirtyFlags & 24) != 0) {
            this.headerView.setItem(inspirePoint);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBinderHelper.bind(this.description, itemData2);
        }
        ViewDataBinding.executeBindingsOn(this.headerView);
    }
    private DalleLiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 hold the two text views, slot 3 the header binding and slot 4 the card
        // view. 4 is the number of observed local fields.
        super(bindingComponent, root, 4, (TextView) bindings[1], (OfferItemBinding) bindings[3], (TextView) bindings[2], (View) bindings[4]);
        this.title.setTag(null);
        setContainedBinding(this.headerView);
        this.description.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
