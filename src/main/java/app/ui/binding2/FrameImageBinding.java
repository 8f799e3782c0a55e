/*
 * Abstract holder for two frame layouts and an image view. Its static inflate methods create the
 * concrete binding for ResourceIds.frameImageLayout through ViewDataBinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class FrameImageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * The parameter order is content layout, image, root layout; callers must pass them in that
     * order.
     */
    protected FrameImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentLayout, ImageView imageView, FrameLayout rootLayout
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot
    ) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent
    ) {
        // inflateInternal inflates the layout into root and returns the binding the library
        // creates for it. The cast relies on that layout producing a FrameImageBinding.
        return (FrameImageBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.frameImageLayout, root, attachToRoot
            , bindingComponent);
    }

}
