/*
 * Binding for a promotion category layout with several roots that maps a container, a recycler
 * view, a title, an underlined text and a footer text. It then sets only one thing: the underlined
 * text's label, resolved from a string key on each full bind. It observes no fields and stores no
 * variables.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewProductPromotionCategoryBindingImpl extends RecyclerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // footerText is found by id into bindings[4]; the other four views were found by binding
        // tag, which is why only they get setTag(null).
        sViewsWithIds.put(ResourceIdBlockA.footerText, 4);
    }
    // status bit map flags
    private long mDirtyFlags = -1L;

    public ViewProductPromotionCategoryBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewProductPromotionCategoryBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is handed to the superclass as its root view, with 0 observed local
        // fields.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.norvabex.android.common.view.SaqRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.underlinedText.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll, so the text is resolved in the first pass after
        // construction and again only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.underlinedText, StringResolver.resolve(ResourceKey.HOME_OFFERS_MORE_ACTION_TITLE));
        }
    }
}
