/*
 * Binds a layout of two promotion category views, giving each a header string resolved from a
 * resource key. Nothing is observed and no variable is used. invalidateAll sets the single dirty
 * bit, and executeBindings writes both headers through ProductPromotionCategory.updateHeader.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.home.legacy.ProductPromotionCategory;

import strings.StringResolver;
import app.di4.ResourceKey;

public class ViewProductPromotionsBindingImpl extends PromotionCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;

    /**
     * Starts with every bit set; after the constructor's invalidateAll only 0x1, the full-refresh
     * bit, is used.
     */
    private long mDirtyFlags = -1;

    public ViewProductPromotionsBindingImpl(DataBindingComponent _bindingComponent,
                                       View _root) {
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds)
        );
    }
    private ViewProductPromotionsBindingImpl(DataBindingComponent _bindingComponent,
                                        View _root,
                                        Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle. The array has three entries:
        // the container at 0 and the two category views, passed to the superclass as index 2 and
        // then index 1.
        super(_bindingComponent, _root, 0
                , (ProductPromotionCategory) bindings[2]
                , (ProductPromotionCategory) bindings[1]
                );

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstCategory.setTag(null);
        this.secondCategory.setTag(null);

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
        // Copy and clear under the lock, so a refresh requested during this pass triggers another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The headers depend on nothing observed, so they are written only on a full refresh.
        if ((dirtyFlags & 0x1L) != 0) {
            ProductPromotionCategory.updateHeader(this.firstCategory, StringResolver.resolve(ResourceKey.HOME_PROMOTION_OFFERS_TITLE));
            ProductPromotionCategory.updateHeader(this.secondCategory, StringResolver.resolve(ResourceKey.HOME_EXCLUSIVE_OFFERS_TITLE));
        }
    }
}
