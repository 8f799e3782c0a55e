/*
 * Declares the views of a swipeable cart row layout (a container, an included product cart item
 * binding, a swipe layout and a coordinator layout) and holds a protected CartItemModel for
 * subclasses to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.cart.ui.CartItemModel;
import com.norvabex.android.common.HalfLeftCoordinatorLayout;
import com.norvabex.android.view.SAQSwipeLayout;

public abstract class SwipeLayoutBinding extends ViewDataBinding {

    /**
     * Set and read only by subclasses; this class never assigns it.
     */
    protected CartItemModel viewModel;

    public final FrameLayout container;

    /**
     * An included layout's binding rather than a view, so its own views are reached through it.
     */
    public final ProductCartItemBinding header;

    public final SAQSwipeLayout swipeLayout;

    public final HalfLeftCoordinatorLayout coordinatorLayout;

    protected SwipeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ProductCartItemBinding header
        , SAQSwipeLayout swipeLayout
        , HalfLeftCoordinatorLayout coordinatorLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.swipeLayout = swipeLayout;
        this.coordinatorLayout = coordinatorLayout;
    }
}
