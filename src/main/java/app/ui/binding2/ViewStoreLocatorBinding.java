/*
 * Abstract binding for the store locator screen, holding an included toolbar binding, two frame
 * layouts, a search field, an image, a progress bar and a recycler view. There is no binding logic
 * here. The static inflate methods inflate the store search layout and return the binding the
 * library creates for it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;
import com.norvabex.android.storelocator.StoreTouchThroughPaddingRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class ViewStoreLocatorBinding extends ViewDataBinding {
    public final ToolbarScrollBinding mInclude;
    public final FrameLayout mContainer;
    public final FrameLayout mEmptyContainer;
    public final AutoCompleteTextView mSearchField;
    public final ImageView mImage;
    public final AccessibleMaterialProgressBar mProgress;
    public final StoreTouchThroughPaddingRecyclerView mRecycler;

    /**
     * Views are stored by position: the first FrameLayout becomes mContainer and the second
     * mEmptyContainer. Swapping these two arguments swaps the fields without any compile error.
     */
    protected ViewStoreLocatorBinding(Object bindingComponent, View view, int localFieldCount, ToolbarScrollBinding toolbarScrollBinding, FrameLayout frameLayout, ImageView imageView, AccessibleMaterialProgressBar accessibleMaterialProgressBar, FrameLayout frameLayout2, AutoCompleteTextView autoCompleteTextView, StoreTouchThroughPaddingRecyclerView storeTouchThroughPaddingRecyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.mInclude = toolbarScrollBinding;
        this.mContainer = frameLayout;
        this.mImage = imageView;
        this.mProgress = accessibleMaterialProgressBar;
        this.mEmptyContainer = frameLayout2;
        this.mSearchField = autoCompleteTextView;
        this.mRecycler = storeTouchThroughPaddingRecyclerView;
    }

    /**
     * Uses the default binding component and delegates to the four-argument inflate;
     * attachToParent decides whether the view is added to container.
     */
    public static ViewStoreLocatorBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewStoreLocatorBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // Throws ClassCastException if the binding made for this layout is not a
        // ViewStoreLocatorBinding.
        return (ViewStoreLocatorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.store_search, container, attachToParent, bindingComponent);
    }

}
