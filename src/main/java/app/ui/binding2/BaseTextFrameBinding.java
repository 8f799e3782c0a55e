/*
 * Abstract data-binding base holding a title TextView and a FrameLayout container, passed in by
 * the subclass constructor, plus a protected ItemModel slot whose setter, setItem, each concrete
 * subclass must implement.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class BaseTextFrameBinding extends ViewDataBinding {

    // views
    public final TextView mTitle;
    public final FrameLayout mContainer;
    // variables
    protected ItemModel mItem;
    protected BaseTextFrameBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title
        , FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = title;
        this.mContainer = container;
    }
    public abstract void setItem(ItemModel item);
}
