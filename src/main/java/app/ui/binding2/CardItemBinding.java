/*
 * Keeps typed, non-null references to a card item's container, icon, title, subtitle and price
 * views for code that fills them directly; it declares no bindable model and no binding logic of
 * its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Title, subtitle and price parameters all share the TextView type and appear in a different
     * order from the fields, so passing them out of order compiles yet wires the wrong view.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, TextView titleText, TextView subtitleText, ImageView iconImage
        , TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
