/*
 * Abstract data-binding base for a layout with three images and a title: the constructor forwards
 * the root and local field count to ViewDataBinding and stores the four supplied views as public
 * final fields, in argument order, without checking them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTripleBinding extends ViewDataBinding {

    // views
    public final ImageView mImageOne;
    public final ImageView mImageTwo;
    public final ImageView mImageThree;
    public final TextView mTitle;
    protected BaseImageTripleBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageOne
        , ImageView imageTwo
        , ImageView imageThree
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mImageOne = imageOne;
        this.mImageTwo = imageTwo;
        this.mImageThree = imageThree;
        this.mTitle = title;
    }
}
