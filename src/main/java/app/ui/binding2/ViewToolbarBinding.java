/*
 * Holds an icon image and a label text as final fields and leaves binding a LogoView model to
 * subclasses through setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logo.LogoView;

public abstract class ViewToolbarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView labelText;
    protected LogoView mViewModel;

    protected ViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
    /**
     * Null is accepted; the concrete subclass decides what the two views show.
     */
    public abstract void setViewModel(@Nullable LogoView viewModel);
}
