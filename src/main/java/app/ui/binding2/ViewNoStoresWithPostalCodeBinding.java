/*
 * Base binding exposing an image, a title view and a subtitle view, with an EmptyResultViewModel
 * field that subclasses fill through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.storesearch.EmptyResultViewModel;

public abstract class ViewNoStoresWithPostalCodeBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Left null until a subclass's setViewModel stores a model; this class never reads it.
     */
    protected EmptyResultViewModel summary;

    /**
     * Views are passed as image, title, subtitle, unlike the field order.
     */
    protected ViewNoStoresWithPostalCodeBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     ImageView image,
                                     TextView titleView,
                                     TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable EmptyResultViewModel summary);
}
