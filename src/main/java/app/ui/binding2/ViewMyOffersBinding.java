/*
 * Holds the views of an offers screen and its MyOffersBase model for the subclasses that bind
 * them. Subclasses pass the mapped views to the constructor and implement setViewModel, which
 * stores the model.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.myoffers2.MyOffersBase;

/**
 * Base for a screen with a toolbar, progress bar and two lists. Subclasses implement setViewModel.
 */
public abstract class ViewMyOffersBinding extends ViewDataBinding {

    /**
     * The toolbar is itself a binding for an included layout. The W620dp subclass registers it
     * with setContainedBinding so that invalidation and pending-binding checks reach it.
     */
    @NonNull
    public final BaseFormBinding toolbar;
    @NonNull
    public final AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final SaqNestedScrollView scrollView;
    @NonNull
    public final SaqRecyclerView recyclerView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SaqRecyclerView secondaryRecyclerView;

    /**
     * Both subclasses store the model here in setViewModel and then call notifyPropertyChanged(7),
     * the same id that setVariable accepts.
     */
    @Bindable
    protected MyOffersBase viewModel;

    /**
     * recyclerView and secondaryRecyclerView share a type, so swapping them compiles but attaches
     * each list to the other view.
     */
    protected ViewMyOffersBinding(Object bindingComponent, View root, int localFieldCount, BaseFormBinding toolbar, AccessibleMaterialProgressBar progressBar, SaqNestedScrollView scrollView, SaqRecyclerView recyclerView, FrameLayout container, SaqRecyclerView secondaryRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.secondaryRecyclerView = secondaryRecyclerView;
    }

    public abstract void setViewModel(@Nullable MyOffersBase viewModel);
}
