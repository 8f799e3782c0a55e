/*
 * Binds a TitledMessageView item to a container and two text views, and re-reads the item's title
 * and message models when they change. setItem registers the item as observed field 1 and flags
 * it. executeBindings then fetches message and title from the item and re-registers them as fields
 * 0 and 2, so a later change in either model arrives through onFieldChange and sets only its own
 * bit. Bits 0x1, 0x2, 0x4 and 0x8 stand for message, item, title and a full refresh, and masks
 * such as 0xb (message, item or refresh) decide which views are rebound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import app.binding2.TextViewHolder;
import textview.TextModel;
import app.myoffers2.TitledMessageView;

public class MessageBinding extends ItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public MessageBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots with no include or id map: the container at 0, the title view at 1 and the
        // subtitle view at 2, all found by layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: message, item and title.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    private boolean onChangeItem(TitledMessageView Item, int fieldId) {
        // Only fieldId 0 notifications mark a field dirty, here and in the two handlers below;
        // other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(TextModel message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextModel title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((TextModel) object, fieldId);
            case 1 :
                return onChangeItem((TitledMessageView) object, fieldId);
            case 2 :
                return onChangeTitle((TextModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the item; a value of another type throws ClassCastException, and other
        // ids return false.
        if (7 == variableId) {
            setItem((TitledMessageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(TitledMessageView Item) {
        // Registering first moves the listener from the old item to the new one, so changes on a
        // replaced item no longer mark this binding dirty.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitledMessageView item = this.item;
        TextModel title = null;
        TextModel message = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a title change sets 0x4. Since 0x4 & 0xb is 0, the message is not re-read
            // and the subtitle keeps its text; since 0x4 & 0xe is nonzero, only the title is
            // re-read and rebound.
            if ((dirtyFlags & 0xbL) != 0) {

                        // With a null item, message stays null, and registering null drops the
                        // listener on the previous message.
                        if (item != null) {
                            // read item.message
                            message = item.getMessage();
                        }
                        // Re-registering on each read keeps the listener on the item's current
                        // message model.
                        updateRegistration(0, message);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (item != null) {
                            // read item.title
                            title = item.getTitle();
                        }
                        updateRegistration(2, title);
            }
        }
        // Mask 0xa means item or full refresh, so the container is not rebound when only the title
        // or message model changes.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBinding.bind(this.container, item);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewHolder.bind(this.subtitleView, message);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewHolder.bind(this.titleView, title);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): item
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
