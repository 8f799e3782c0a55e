/*
 * Binds a Section to a title TextView in a layout that also holds a LinearLayout for payment
 * details. setItem registers the Section as observed field 1 and marks it dirty. executeBindings
 * reads the Section's title, registers that TextModel as observed field 0 and hands it to
 * TextViewHolder. A change reported by either observed object only sets a dirty bit; the base
 * class then schedules the rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.form.Section;
import app.resources4.ViewIds;
import textview.TextModel;
import app.binding2.TextViewHolder;

public class PaymentInfoBinding extends TextListBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * No layouts are included; mapBindings finds most views by tag, and it finds the details
     * layout by view id and puts it in slot 2.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.paymentDetailsLayout, 2);
    }
    private final ConstraintLayout rootLayout;

    /**
     * Dirty bits: 0x1 means the title changed, 0x2 the item changed and 0x4 a full invalidation.
     * The field starts as all ones, so the binding counts as pending until the first
     * executeBindings.
     */
    private  long dirtyFlags = -1L;


    public PaymentInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 is the root, slot 1 the title and slot 2
        // the details layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private PaymentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields this binding tracks, the title and the item.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            );
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-invalidation bit is set, but executeBindings tests 0x7, so any of the
            // three bits triggers the same rebind.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int _internalCallbackNextApply) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TextModel) localFieldObject, _internalCallbackNextApply);
            case 1 :
                return onChangeDetails((Section) localFieldObject, _internalCallbackNextApply);
        }
        return false;
    }
    private boolean onChangeTitle(TextModel TitleObj, int fieldId) {
        // Only property id 0 marks the binding dirty; a change reported under any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(Section DetailsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 7 is the only one this layout accepts; any other id returns false, so
            // the caller knows nothing was set.
            if (7 == variableId) {
                setItem((Section) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(Section item) {
        // Registering before assigning moves observation to the new Section, so its later changes
        // reach onChangeDetails.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Section item = this.item;
        TextModel titleItem = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // A null item leaves the title null, which clears registration 0, and
                    // TextViewHolder then receives null.
                    titleItem = item != null ? item.getTitle() : null;
                updateRegistration(0, titleItem);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewHolder.bind(this.titleText, titleItem);
        }
    }
}
