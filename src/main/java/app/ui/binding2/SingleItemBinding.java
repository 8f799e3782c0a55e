/*
 * Binds an ItemModel to a single LinearLayout root through ViewBinding.bind, repeating that call
 * whenever the model is replaced, reports a change, or everything is invalidated.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import item.ItemModel;

public class SingleItemBinding extends ViewStateBinding {

    /**
     * No includes and no id-only views, so the single slot is the root itself.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includeViewIds = null;
    // views
    private final LinearLayout rootLayout;

    public SingleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, includeViewIds));
    }

    private SingleItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root,1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // fields
    private long dirtyFlags = -1L;
    /**
     * Reacts only to fieldId 0; other ids mark nothing and return false.
     */
    private boolean onItemChanged(ItemModel Item, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onItemChanged((ItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only id 7 sets the model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the new model as local field 0, so its own change notifications also set 0x1
     * through onItemChanged.
     */
    @Override
    public void setViewModel(ItemModel Item) {
        updateRegistration(0, Item);
           this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Executes the data binding's business logic
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    // localize variables for thread safety
        // viewModel
        ItemModel viewModel = this.viewModel;

        // 0x3 covers both bits, so any pending work reaches ViewBinding.bind with the current
        // value, including a null model.
        if ((dirtyFlags & 0x3L) != 0) {

                ViewBinding.bind(this.rootLayout, viewModel);
        }
    }
}
