/*
 * Base for bindings of a layout made of a frame container and an included LoadingErrorPageBinding,
 * both final fields set once by the constructor. It also holds a BadgeSectionPresenter view model
 * that subclasses store through setViewModel and getViewModel returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeSectionPresenter;

public abstract class FragmentPurchaseProfileBinding extends ViewDataBinding {
    @NonNull
    public final LoadingErrorPageBinding includedItem;
    @NonNull
    public final FrameLayout container;
    /**
     * Stays null until a subclass assigns it.
     */
    protected BadgeSectionPresenter mViewModel;

    protected FragmentPurchaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingErrorPageBinding includedItem
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedItem = includedItem;
        this.container = container;
    }
    public abstract void setViewModel(@Nullable app.badge.BadgeSectionPresenter ViewModel);
    @Nullable
    public app.badge.BadgeSectionPresenter getViewModel() {
        return mViewModel;
    }
}
