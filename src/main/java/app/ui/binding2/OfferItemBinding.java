/*
 * Abstract binding base for an offer row that holds an icon and four text views, plus a protected
 * AvailabilityContract item. The constructor only captures the views. Assigning item is left to
 * the setItem that subclasses must implement.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.product2.AvailabilityContract;

public abstract class OfferItemBinding extends ViewDataBinding {
    /**
     * Never assigned in this class; it is left to a subclass's setItem.
     */
    protected AvailabilityContract item;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView footnoteText;

    public abstract void setItem(AvailabilityContract item);

    protected OfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, TextView subtitleText, TextView valueText, TextView footnoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footnoteText = footnoteText;
    }
}
