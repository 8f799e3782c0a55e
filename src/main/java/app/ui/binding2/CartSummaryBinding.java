/*
 * Exposes the eleven views of the cart summary layout as public final fields and inflates that
 * layout through two static factories. inflate supplies the process-wide default binding component
 * and hands off to inflateWithComponent. That method has the data binding runtime inflate the
 * cart_summary layout resource and return its binding as this abstract type. Each view field is
 * assigned once in the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

public abstract class CartSummaryBinding extends ViewDataBinding {

    public final TextView titleText;
    public final RoundedButtonView primaryButton;
    public final TextView subtitleText;
    public final TextView priceText;
    public final RoundedButtonView secondaryButton;
    public final UnderlinedTextView descriptionText;
    public final UnderlinedTextView linkText;
    public final TextView labelText;
    public final ImageView iconImage;
    public final TextView footerText;
    public final TextView statusText;

    protected CartSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, RoundedButtonView primaryButton, TextView subtitleText, TextView priceText,
            RoundedButtonView secondaryButton, UnderlinedTextView descriptionText, UnderlinedTextView linkText,
            TextView labelText, ImageView iconImage, TextView footerText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.secondaryButton = secondaryButton;
        this.descriptionText = descriptionText;
        this.linkText = linkText;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    /**
     * When attachToContainer is true the inflated root is added to container; when false,
     * container only supplies layout parameters, as with LayoutInflater.
     */
    public static CartSummaryBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        // DataBindingUtil.getDefaultComponent returns the component registered with
        // setDefaultComponent, or null if none was, and that value is passed through unchanged.
        return inflateWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate routes through this method; component is forwarded untouched to the runtime, which
     * hands it to any binding adapters that need one.
     */
    @Deprecated
    public static CartSummaryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToContainer,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                app.ids2.LayoutIds.cart_summary, container, attachToContainer, component);
    }
}
