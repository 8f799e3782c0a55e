/*
 * Abstract data-binding base that holds one image view and a TextModel field, which a subclass
 * stores and binds when setImageModel is called.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAdvantageItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    protected textview.TextModel mImageModel;

    protected ViewAdvantageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        // _localFieldCount goes to ViewDataBinding and must cover each observed slot that a
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setImageModel(@Nullable textview.TextModel imageModel);
}
