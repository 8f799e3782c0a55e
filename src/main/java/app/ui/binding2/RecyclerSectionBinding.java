/*
 * Holds a section layout's header, container, image, title and list views, plus a bindable
 * product-detail model that subclasses set through setViewModel. The header is kept as a
 * ListActionBinding object rather than as a plain view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product2.ProductDetailViewBase;

public abstract class RecyclerSectionBinding extends ViewDataBinding {
    @Bindable
    protected ProductDetailViewBase mViewModel;
    @NonNull
    public final ListActionBinding header;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    protected RecyclerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListActionBinding header, ConstraintLayout container, ImageView imageView
        , TextView titleView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    /**
     * No getter is declared here, so mViewModel can be read only from subclasses and from code in
     * this package.
     */
    public abstract void setViewModel(@Nullable ProductDetailViewBase VM);
}
