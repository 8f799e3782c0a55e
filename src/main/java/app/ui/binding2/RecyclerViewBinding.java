/*
 * Wraps one SaqRecyclerView and keeps a BadgeSectionPresenter slot; subclasses implement
 * setViewModel to bind that presenter to the list.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvabex.android.common.view.SaqRecyclerView;

import app.badge.BadgeSectionPresenter;

public abstract class RecyclerViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final SaqRecyclerView recyclerView;
    protected BadgeSectionPresenter mViewModel;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SaqRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Accepts null; how the presenter reaches the list is left to each subclass.
     */
    public abstract void setViewModel(@Nullable BadgeSectionPresenter viewModel);
}
