/*
 * Abstract data-binding base for a row with a title text and an icon; a generated subclass gets
 * both views through its constructor and binds the model passed to setModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cart2.EmptyCartView;

public abstract class InfoRowBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    protected EmptyCartView model;
    public final TextView titleView;

    protected InfoRowBindingBase(Object obj, View view, int i, TextView textView, ImageView imageView) {
        super(obj, view, i);
        this.titleView = textView;
        this.iconView = imageView;
    }

    public abstract void setModel(EmptyCartView emptyCartView);
}
