/*
 * Declares typed fields for a screen layout and one FormPresenter variable. The layout holds an
 * app bar, a toolbar, two RecyclerViews, a progress bar, an action button, an overlay frame and
 * two included layouts. Subclasses pass every view to the constructor, which stores each in a
 * final field. Subclasses also implement setViewModel. getViewModel returns whatever was last
 * stored in the protected viewModel field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addressbook.FormPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    /**
     * navigationBar and emptyState hold bindings of included layouts, not views; reach their views
     * through those bindings.
     */
    @NonNull
    public final PriceItemBinding navigationBar;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final BaseItemBinding emptyState;
    @NonNull
    public final AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ToolbarView toolbar;
    // variables
    @Nullable
    protected FormPresenter viewModel;

    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , PriceItemBinding navigationBar
        , Button actionButton
        , BaseItemBinding emptyState
        , AccessibleMaterialProgressBar progressBar
        , ConstraintLayout contentLayout
        , RecyclerView itemsList
        , RecyclerView secondaryList
        , FrameLayout overlayFrame
        , ToolbarView toolbar
    ) {
        // _localFieldCount is the number of observable slots the base class reserves for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.navigationBar = navigationBar;
        this.actionButton = actionButton;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.itemsList = itemsList;
        this.secondaryList = secondaryList;
        this.overlayFrame = overlayFrame;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must store the presenter in viewModel, because getViewModel reads only that
     * field.
     */
    public abstract void setViewModel(@Nullable FormPresenter viewModel);

    @Nullable
    public FormPresenter getViewModel() {
        return viewModel;
    }

}
