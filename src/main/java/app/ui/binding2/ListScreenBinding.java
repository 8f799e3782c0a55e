/*
 * Holds the app bar, nested scroll view, recycler view, load button and toolbar of a list screen,
 * and keeps a review-section model for a subclass's setViewModel to apply. The static inflate pair
 * inflates the list_screen layout through the data binding runtime. inflate fills in the default
 * binding component before delegating.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.ToolbarView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final SaqNestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final LoadingRoundedButton loadButton;
    public final ToolbarView toolbar;
    /**
     * Assigned only by the subclass's setViewModel, so it is null until that setter is called.
     */
    protected app.review3.ReviewSectionModel viewModel;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, SaqNestedScrollView scrollView, RecyclerView recyclerView,
            LoadingRoundedButton loadButton, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.loadButton = loadButton;
        this.toolbar = toolbar;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        // Delegates with DataBindingUtil's default component, which is null unless one was
        // registered.
        return inflateWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToContainer,
            Object component) {
        // Inflates the list_screen layout resource and returns the runtime's binding typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater,
                app.ids2.LayoutIds.list_screen, container, attachToContainer, component);
    }

    /**
     * The nullable parameter lets callers clear the model.
     */
    public abstract void setViewModel(@Nullable app.review3.ReviewSectionModel viewModel);
}
