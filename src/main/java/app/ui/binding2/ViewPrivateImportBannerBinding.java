/*
 * Holds a banner's root layout, icon and label as public final fields, along with an IconTitle
 * view model whose setter is abstract. An implementing subclass decides how the model is stored in
 * viewModel and applied to the icon and label.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.form.IconTitle;

public abstract class ViewPrivateImportBannerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView icon;

    public final TextView label;

    protected IconTitle viewModel;

    protected ViewPrivateImportBannerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(IconTitle viewModel);
}
