/*
 * Abstract binding for a button layout with three text views. Its static inflate methods create
 * the layout through the data-binding library and return the binding typed as this class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class InflatableButtonBinding extends ViewDataBinding {

    public static InflatableButtonBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Uses the library's default binding component when the caller supplies none.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InflatableButtonBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent,
        Object parentComponent
    ) {
        // Inflates ResourceIds.inflatable_button and casts the result, so a layout whose binding
        // is another type fails with ClassCastException.
        return (InflatableButtonBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.inflatable_button, parent, attachToParent, parentComponent);
    }

    public final Button confirmButton;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;

    /**
     * The secondaryCaption argument is stored in captionText.
     */
    protected InflatableButtonBinding(
            Object parentComponent,
            View view,
            int component,
            Button confirmButton,
            TextView titleText,
            TextView subtitleText,
            TextView secondaryCaption
    ) {
        super(parentComponent, view, component);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = secondaryCaption;
    }
}
