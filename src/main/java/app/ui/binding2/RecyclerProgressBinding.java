/*
 * Holds two nested bindings, a RecyclerView, a FrameLayout and a progress bar as final fields,
 * fixed once by a subclass constructor; nothing here binds data.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerProgressBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed UnderlinedLabelBinding, a nested binding; the RecyclerView instance among these fields
     * is list.
     */
    @NonNull
    public final UnderlinedLabelBinding recyclerView;
    /**
     * Also a nested binding, of type FabScrollBinding.
     */
    @NonNull
    public final FabScrollBinding adapterHolder;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.norvabex.android.view.AccessibleMaterialProgressBar progressBar;

    protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UnderlinedLabelBinding recyclerView
        , FabScrollBinding adapterHolder
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.FrameLayout container
        , com.norvabex.android.view.AccessibleMaterialProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.adapterHolder = adapterHolder;
        this.list = list;
        this.container = container;
        this.progressBar = progressBar;
    }
}
