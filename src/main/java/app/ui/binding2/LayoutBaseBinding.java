/*
 * Holds three views of a layout, a header, a ConstraintLayout content area and a footer, as public
 * final fields, storing each one as given by a subclass constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding extends ViewDataBinding {

    public final View headerView;
    public final ConstraintLayout contentLayout;
    public final View footerView;

    protected LayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
        , View headerView
        , ConstraintLayout contentLayout
        , View footerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

}
