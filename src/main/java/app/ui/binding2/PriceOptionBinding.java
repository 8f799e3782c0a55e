/*
 * Base binding for a selectable price option row. It keeps as public fields the radio button, the
 * title and subtitle texts, the current price, the struck-through original price, the discount and
 * badge texts, and two linear layouts. Its bindable variable is a shipping method view model. The
 * constructor only stores the views it receives; the subclass maps them from the inflated layout
 * and implements setViewModel to bind them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.StrikeThroughTextView;

import checkout.shipping2.ShippingMethodViewModel;

public abstract class PriceOptionBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final StrikeThroughTextView originalPrice;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final LinearLayout container;

    @Bindable
    protected ShippingMethodViewModel viewModel;

    /**
     * The parameter order differs from the field order above. Several parameters share the types
     * TextView and LinearLayout, so a subclass that passes views out of order still compiles but
     * fills the wrong fields.
     */
    protected PriceOptionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView title, TextView subtitle, RadioButton radioButton, TextView priceText, StrikeThroughTextView originalPrice, TextView discountText, TextView badgeText, LinearLayout detailsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.radioButton = radioButton;
        this.priceText = priceText;
        this.originalPrice = originalPrice;
        this.discountText = discountText;
        this.badgeText = badgeText;
        this.detailsContainer = detailsContainer;
    }

    public abstract void setViewModel(@Nullable ShippingMethodViewModel viewModel);
}
