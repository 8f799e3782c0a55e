package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import product.topPick.HeaderViewModel;

/**
 * Holds a divider, two texts and a button, with a HeaderViewModel in mDetails. No setter is declared
 * here, so subclasses assign it.
 */
public abstract class ItemTopPickBinding extends ViewDataBinding {

    protected HeaderViewModel mDetails;

    protected ItemTopPickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView labelText
        , TextView valueText
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;

        this.labelText = labelText;

        this.valueText = valueText;

        this.actionButton = actionButton;
    }

    public final View divider;
    public final TextView labelText;
    public final TextView valueText;
    public final Button actionButton;
}
