package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.row.RowModel;

/**
 * Base binding for one image, holding an optional RowModel model in imageModel for subclasses to
 * use.
 */
public abstract class SimpleImageBinding extends ViewDataBinding {

    @Nullable
    public final ImageView image;
    @Nullable
    protected RowModel imageModel;
    protected SimpleImageBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
