/*
 * Abstract binding base for a layout with a left and a right ImageView. It holds a nullable
 * TopPicksItemModel that subclasses receive through setModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.product2.TopPicksItemModel;

public abstract class ImageButtonsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * Written by subclasses in setModel; it may hold null.
     */
    protected @Nullable TopPicksItemModel model;

    protected ImageButtonsBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final ImageView leftImage,
            final ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public abstract void setModel(@Nullable TopPicksItemModel model);

}
