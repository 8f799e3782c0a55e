/*
 * Abstract binding that keeps final references to a content ConstraintLayout and four divider
 * views named for the top, left, right and bottom edges. The constructor takes the content layout
 * second, between the top divider and the other dividers, and stores each reference once.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayLayoutBinding extends ViewDataBinding {

    public final View topDivider;
    public final View leftDivider;
    public final View rightDivider;
    public final View bottomDivider;

    public final ConstraintLayout contentLayout;

    protected OverlayLayoutBinding(
            Object parentComponent,
            View root,
            int viewHolderPlaceholder,
            View topDivider,
            ConstraintLayout contentLayout,
            View leftDivider,
            View rightDivider,
            View bottomDivider
    ) {
        super(parentComponent, root, viewHolderPlaceholder);
        this.topDivider = topDivider;
        this.contentLayout = contentLayout;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.bottomDivider = bottomDivider;
    }
}
