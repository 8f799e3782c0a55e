/*
 * Binds a menu of three text entries and three frames, filling the entries with resolved strings.
 * Nothing is observed and no variable is used, so the only input is a full refresh. invalidateAll
 * sets the single dirty bit, and executeBindings writes all three texts and clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.StringResolver;
import app.resources4.ViewIds;
import app.di4.ResourceKey;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MyAccountMenuBinding extends BaseFrameTripleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three frames are found by ID and fill indices 4 to 6; the container and text views at 0
     * to 3 are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.favoritesFrame, 4);
        sViewsWithIds.put(ViewIds.purchaseHistoryFrame, 5);
        sViewsWithIds.put(ViewIds.ixneLixFrame, 6);
    }

    private final LinearLayout container;
    private final TextView myFavoritesView;
    private final TextView purchaseHistoryView;
    private final TextView ixneLixView;

    /**
     * Starts with every bit set; afterwards only 0x1, the full-refresh bit, is used.
     */
    private long mDirtyFlags = -1;
    public MyAccountMenuBinding(DataBindingComponent _bindingComponent,
                                View _root) {
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds)
        );
    }

    private MyAccountMenuBinding(DataBindingComponent _bindingComponent,
                                 View _root,
                                 Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(_bindingComponent, _root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[6]
                );

        this.container = (LinearLayout) bindings[0];
        // Binding tags are cleared once mapping is done, so the views keep no leftover tags.
        this.container.setTag(null);
        this.myFavoritesView = (TextView) bindings[1];
        this.myFavoritesView.setTag(null);
        this.purchaseHistoryView = (TextView) bindings[2];
        this.purchaseHistoryView.setTag(null);
        this.ixneLixView = (TextView) bindings[3];
        this.ixneLixView.setTag(null);

        setRootTag(_root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an invalidateAll during this pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after each invalidateAll, including the constructor's, so the texts are set on the
        // first bind.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.myFavoritesView, StringResolver.resolve(ResourceKey.MY_FAVORITES));
            TextViewBindingAdapter.setText(this.purchaseHistoryView, StringResolver.resolve(ResourceKey.MY_PURCHASE_HISTORY));
            TextViewBindingAdapter.setText(this.ixneLixView, StringResolver.resolve(ResourceKey.MY_PURCHASE_PROFILE));
        }
    }
}
