/*
 * Binds a layout's titleText to the title of a ContentViewModel set through setItem. setItem and
 * the two change callbacks set dirty bits and request a rebind, and executeBindings reads the
 * title, observes it in slot 1 and binds it with TextViewHolder. The item uses slot 0 and flag
 * 0x1, its title uses slot 1 and flag 0x2, and 0x4 marks a full invalidation.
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

public class ItemPurchaseProfileCategoryHeaderBindingImpl extends ContentTopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes: only the container is looked up by id, at index 2, while index 0
        // is the root layout and index 1 the title view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container3;

    public ItemPurchaseProfileCategoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseProfileCategoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for the item and one for its title.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container3 = (android.widget.LinearLayout) bindings[0];
        this.container3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setItem((content.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable content.ContentViewModel Item) {
        // Observing slot 0 makes a later whole-object change in the item come back through
        // onChangeItem and set 0x1 again.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((content.ContentViewModel) object, fieldId);
            case 1 :
                return onChangeTitleText((textview.TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(content.ContentViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(textview.TextModel TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        textview.TextModel itemTitle = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        content.ContentViewModel viewModel1 = viewModel;

        // 0x7 covers every bit, so any change, whether to the item, its title or a full
        // invalidation, rereads the title. Example: a title change sets 0x2, and 0x2 & 0x7 is
        // nonzero, so getTitle runs again and the text is rebound.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null item leaves itemTitle null, which both drops the title observer and binds
                // null to the view.
                if (viewModel1 != null) {
                    // read item.title
                    itemTitle = viewModel1.getTitle();
                }
                updateRegistration(1, itemTitle);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding2.TextViewHolder.bind(this.titleText, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
    flag mapping end*/
}
