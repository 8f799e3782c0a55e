/*
 * Abstract data binding base for a list screen whose constructor receives views a subclass has
 * already mapped and keeps them in public final fields for callers. The presenter model arrives
 * only after construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import product.topPick.AbstractTopPicksModel;

/**
 * Holds the views of a list screen for subclasses. setPresenter is left to them, and mPresenter is
 * protected so they can store the presenter.
 */
public abstract class ViewStoreTopPicksBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final AccessibleMaterialProgressBar progressBar;
    public final SaqRecyclerView recyclerView;
    public final RecyclerView listView;
    /**
     * Null until a presenter is assigned, so subclasses reading it while binding must handle null.
     */
    protected AbstractTopPicksModel mPresenter;
    /**
     * The local field count goes to ViewDataBinding and fixes how many observable slots the
     * subclass can register.
     */
    protected ViewStoreTopPicksBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView emptyImage, TextView emptyText, AccessibleMaterialProgressBar progressBar, SaqRecyclerView recyclerView, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.listView = listView;
    }

    /**
     * Each subclass decides how a new presenter is observed and when a rebind is requested.
     */
    public abstract void setPresenter(AbstractTopPicksModel presenter);
}
