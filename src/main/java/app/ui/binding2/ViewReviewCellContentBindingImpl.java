/*
 * Binds a ReviewReasonItemModel and the six observable children it exposes to the views of a
 * rating cell. mapBindings finds 9 views, and the constructor clears their tags and schedules a
 * full pass. Each observed object is registered under local field id 0–6, and its whole-object
 * change sets bit 1 << id. executeBindings takes and clears those bits under the lock, rereads
 * only the flagged getters, re-registers them and passes the results to static binder helpers.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.BaseRatingBar;

import app.resources4.ResourceIdBlockA;

public class ViewReviewCellContentBindingImpl extends RatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The rating bar has no binding expression, so it is found by id and placed in slot 8,
        // after the tagged slots 0–7.
        sViewsWithIds.put(ResourceIdBlockA.ratingBar, 8);
    }

    /**
     * Bits 0x1–0x40 stand for local fields 0–6, with 0x40 being the item itself, and 0x80 requests
     * a full rebind. The starting value of -1 keeps every bit set until invalidateAll replaces it
     * with 0x80.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final AppCompatButton submitButton;
    private final View divider;
    private final AppCompatButton cancelButton;

    public ViewReviewCellContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewReviewCellContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields match the ids handled in onFieldChange. Each cast must agree with the
        // view the layout places in that slot.
        super(bindingComponent, root, 7, (TextView) bindings[2], (TextView) bindings[4], (BaseRatingBar) bindings[8],
                (TextView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (AppCompatButton) bindings[5];
        this.submitButton.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.cancelButton = (AppCompatButton) bindings[7];
        this.cancelButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.ratingCountView.setTag(null);
        this.ratingLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this alone forces every child to
            // be reread and every view rebound.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((app.row.RowModel) object, fieldId);
            case 1:
                return onChangeSubtitle((textview.TextModel) object, fieldId);
            case 2:
                return onChangeValue((textview.TextModel) object, fieldId);
            case 3:
                return onChangeIconText((textview.TextModel) object, fieldId);
            case 4:
                return onChangeDescription((app.row.RowModel) object, fieldId);
            case 5:
                return onChangeRatingCount((app.row.RowModel) object, fieldId);
            case 6:
                return onChangeRatingItem((app.review3.ReviewReasonItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object change, sets the bit; property-specific ids return false
     * and leave the flags alone. The handlers below differ only in their bit.
     */
    private boolean onChangeTitle(app.row.RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValue(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconText(textview.TextModel TextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(app.row.RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatingCount(app.row.RowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change on the item sets 0x40, which every mask includes, so all six children are reread.
     */
    private boolean onChangeRatingItem(app.review3.ReviewReasonItemModel ReviewReasonItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the binding variable id of the rating item
        if (7 == variableId) {
            // Any other id returns false; a value that is not a ReviewReasonItemModel fails the
            // cast.
            setRatingItem((app.review3.ReviewReasonItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRatingItem(@Nullable app.review3.ReviewReasonItemModel RatingItem) {
        // Moves the listener from the old item to the new one under field 6; a null item only
        // unregisters, and the next pass then feeds null to every helper.
        updateRegistration(6, RatingItem);
        this.model = RatingItem;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a change arriving during the pass
        // keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.row.RowModel RatingItemButtonModel = null;
        textview.TextModel RatingItemInstructionsModel = null;
        textview.TextModel RatingItemIconModel = null;
        textview.TextModel RatingItemMessageModel = null;
        app.row.RowModel RatingItemBodyModel = null;
        app.row.RowModel RatingItemTitleModel = null;
        app.review3.ReviewReasonItemModel RatingItem = model;

        // Masks are 0x80 | 0x40 | the child's bit: 0xc1 = 0x80 + 0x40 + 0x1, so the button model
        // is reread on a full rebind, on a new item, or on its own change.
        if ((dirtyFlags & 0xc1L) != 0) {


            if (RatingItem != null) {
                // read RatingItem.buttonModel
                RatingItemButtonModel = RatingItem.getButtonModel();
            }
            updateRegistration(0, RatingItemButtonModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {


            if (RatingItem != null) {
                // read RatingItem.instructionsModel
                RatingItemInstructionsModel = RatingItem.getInstructionsModel();
            }
            updateRegistration(1, RatingItemInstructionsModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {


            if (RatingItem != null) {
                // read RatingItem.iconModel
                RatingItemIconModel = RatingItem.getIconModel();
            }
            updateRegistration(2, RatingItemIconModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {


            if (RatingItem != null) {
                // read RatingItem.messageModel
                RatingItemMessageModel = RatingItem.getMessageModel();
            }
            updateRegistration(3, RatingItemMessageModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            if (RatingItem != null) {
                // read RatingItem.bodyModel
                RatingItemBodyModel = RatingItem.getBodyModel();
            }
            updateRegistration(4, RatingItemBodyModel);
        }
        // Trace: a title model change (field 5) sets 0x20, and 0x20 & 0xe0 is non-zero, so it is
        // reread here and the submit button and divider are rebound below. The cancel button is
        // skipped because 0x20 & 0xc1 is zero.
        if ((dirtyFlags & 0xe0L) != 0) {


            if (RatingItem != null) {
                // read RatingItem.titleModel
                RatingItemTitleModel = RatingItem.getTitleModel();
            }
            updateRegistration(5, RatingItemTitleModel);
        }
        // Views are bound after all reads, each under its source's mask: cancelButton from the
        // button model, and submitButton and divider together from the title model.
        if ((dirtyFlags & 0xc1L) != 0) {

            app.binding2.ButtonHolder.bindSelectableButton(this.cancelButton, RatingItemButtonModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            app.binding2.ButtonHolder.bindSelectableButton(this.submitButton, RatingItemTitleModel);
            app.binding2.ViewBinding.bind(this.divider, RatingItemTitleModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.subtitleView, RatingItemInstructionsModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.titleView, RatingItemMessageModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // ratingLabelView takes the body RowModel through bindText, unlike the text views
            // here, which use TextViewBinderHelper with a TextModel.
            app.ui.binding.BindingAdapters.bindText(this.ratingLabelView, RatingItemBodyModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.ratingCountView, RatingItemIconModel);
        }
    }

}
