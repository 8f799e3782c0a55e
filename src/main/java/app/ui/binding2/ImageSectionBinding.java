/*
 * Holds a ConstraintLayout and four plain views from one layout for direct access. There are no
 * data variables, so any content is set on these views by hand.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageSectionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * The parameter order differs from the field order (view1 comes before contentLayout), so
     * subclasses must pass arguments in exactly this sequence.
     */
    protected ImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, View view1, ConstraintLayout contentLayout, View view2, View view3, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.contentLayout = contentLayout;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

}
