/*
 * Abstract data-binding base whose only member is a public contentBinding field holding a nested
 * ProductDetailsBaseBinding, set once in the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewReviewHeaderBinding extends ViewDataBinding {

    // views
    public final ProductDetailsBaseBinding contentBinding;

    protected ViewReviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProductDetailsBaseBinding contentBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = contentBinding;
    }
}
