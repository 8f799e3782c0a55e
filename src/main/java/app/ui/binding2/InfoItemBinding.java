/*
 * Abstract binding base for an info row, made of three text views and two icons around a labelled
 * value.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.product2.AvailabilityContract;

/**
 * Base type that holds six views. A concrete subclass stores the AvailabilityContract and binds it to them.
 */
public abstract class InfoItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView detailText;
    /**
     * Stays null until a subclass stores a model through setInfoViewModel.
     */
    protected AvailabilityContract infoViewModel;
    
    /**
     * The view references are taken as given and kept as final fields, so the caller must pass
     * them in the order of the parameter list.
     */
    protected InfoItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView titleText, final ImageView leftIcon, final ImageView rightIcon, final TextView labelText, final TextView valueText, final TextView detailText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
    }
    
    public abstract void setInfoViewModel(final AvailabilityContract p0);
}
