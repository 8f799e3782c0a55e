/*
 * Declares the title, icon and subtitle views of a form item layout and holds a protected
 * ItemModel that subclasses bind into them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class FormItemBinding extends ViewDataBinding {

    public final TextView title;

    public final AppCompatImageView icon;

    public final TextView subtitle;

    /**
     * Set and read only by subclasses; nothing in this class assigns it.
     */
    protected ItemModel viewModel;

    protected FormItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , AppCompatImageView icon
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
