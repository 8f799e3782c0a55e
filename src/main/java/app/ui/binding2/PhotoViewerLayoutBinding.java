/*
 * Declares handles for a photo viewer layout made of an ImageView, a PhotoView, a divider and a
 * FrameLayout container. A subclass passes them to the constructor in this order, and each is
 * stored in a final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewerLayoutBinding extends ViewDataBinding {
    public final ImageView image;
    public final PhotoView photoView;
    public final View divider;
    public final FrameLayout container;


    protected PhotoViewerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        ,ImageView image
        , PhotoView photoView
        , View divider
        , FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.photoView = photoView;
        this.divider = divider;
        this.container = container;
    }
}
