/*
 * Abstract data-binding base that exposes a layout's card view and coordinator layout as public
 * final fields; concrete subclasses supply them through the protected constructor, together with
 * the binding component, root view and observed-field count.
 */
package app.ui.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.HalfLeftCoordinatorLayout;

public abstract class CardCoordinatorBinding extends ViewDataBinding {

    // views
    public final CardView cardView;
    public final HalfLeftCoordinatorLayout coordinatorLayout;
    
    protected CardCoordinatorBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , HalfLeftCoordinatorLayout coordinatorLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.coordinatorLayout = coordinatorLayout;
    }
}
