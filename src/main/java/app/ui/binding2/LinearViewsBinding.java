/*
 * Declares handles for a LinearLayout and six plain View children, all passed positionally by a
 * subclass and stored in final fields; it declares no model slot or setter.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearViewsBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;


    /**
     * All six children are typed View, so only the argument order decides which field receives
     * which view.
     */
    protected LinearViewsBinding(Object bindingComponent, View root, int localFieldCount
        ,LinearLayout layout
        , View first
        , View second
        , View third
        , View fourth
        , View fifth
        , View sixth
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
