package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import colors.ColorData;

/**
 * Base binding for one image, holding an optional ColorData model in imageModel for subclasses to
 * use.
 */
public abstract class SimpleImageBinding extends ViewDataBinding {

    @Nullable
    public final ImageView image;
    @Nullable
    protected ColorData imageModel;
    protected SimpleImageBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
