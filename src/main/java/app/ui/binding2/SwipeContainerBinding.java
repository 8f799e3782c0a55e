/*
 * Exposes a frame container and a swipe layout as public final fields. A subclass constructor
 * passes both in once, after handing the binding component, root view and local field count to the
 * data binding base class.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norvabex.android.view.SAQSwipeLayout;

public abstract class SwipeContainerBinding extends androidx.databinding.ViewDataBinding  {

    
    @NonNull
    public final FrameLayout container;

    
    @NonNull
    public final SAQSwipeLayout swipeLayout;

    
    protected SwipeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , SAQSwipeLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.swipeLayout = swipeLayout;
    }
}
