/*
 * Holds the two category views of one layout as final fields, set once from a concrete subclass;
 * it binds no data itself.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.home.legacy.ProductPromotionCategory;

/**
 * The two promotion categories of the home offers. It declares no bindable variable.
 */
public abstract class PromotionCategoriesBinding extends ViewDataBinding {
    @NonNull
    public final ProductPromotionCategory firstCategory;
    @NonNull
    public final ProductPromotionCategory secondCategory;

    /**
     * Both parameters share one type, so which is first and which is second depends only on
     * argument order.
     */
    protected PromotionCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProductPromotionCategory firstCategory, ProductPromotionCategory secondCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
    }
}
