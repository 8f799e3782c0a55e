/*
 * Declares the root layout, icon and label views of a label-with-icon tooltip layout and requires
 * subclasses to bind an IconTitleModel into them through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.form.IconTitleModel;

public abstract class ViewLabelIconTooltipBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView icon;

    public final TextView label;

    protected IconTitleModel viewModel;

    protected ViewLabelIconTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView icon
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Implementations store the model in the protected field and schedule a rebind so the icon and
     * label refresh.
     */
    public abstract void setViewModel(IconTitleModel viewModel);
}
