/*
 * Abstract binding base that exposes a FrameLayout container and two TextViews as public final
 * fields, and keeps the bound TitledMessageView in a protected field for subclasses to read.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.myoffers2.TitledMessageView;

public abstract class ItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    // variables
    protected TitledMessageView item;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Each concrete subclass decides how the item reaches the views; the annotation allows null.
     */
    public abstract void setItem(@Nullable TitledMessageView Item);

}
