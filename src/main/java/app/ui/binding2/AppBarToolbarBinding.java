/*
 * Base for bindings of a layout with an app bar, a toolbar, a content layout and an included
 * ButtonDetailsBinding, each a final field set once by the constructor. It also keeps a
 * ButtonModel view model that subclasses store through setViewModel and callers read back through
 * getViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import button.ButtonModel;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

public abstract class AppBarToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ButtonDetailsBinding includedBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ToolbarView toolbar;
    /**
     * Read by getViewModel; only subclasses assign it.
     */
    protected ButtonModel mViewModel;

    protected AppBarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ButtonDetailsBinding includedBar
        , ConstraintLayout contentLayout
        , ToolbarView toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.includedBar = includedBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
    /**
     * Subclasses decide how the model is stored and whether a rebind follows; null is allowed.
     */
    public abstract void setViewModel(@Nullable button.ButtonModel ViewModel);
    @Nullable
    public button.ButtonModel getViewModel() {
        return mViewModel;
    }
}
