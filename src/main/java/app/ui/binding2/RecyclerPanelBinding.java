/*
 * Base binding that exposes a title TextView and a RecyclerView and holds a BadgesPresenter in a
 * protected field. Subclasses supply the views through the constructor and implement setPresenter,
 * which accepts null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgesPresenter;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    protected BadgesPresenter presenter;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerPanelBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView, RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    public abstract void setPresenter(@Nullable BadgesPresenter presenter);

}
