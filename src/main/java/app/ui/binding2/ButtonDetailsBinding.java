/*
 * Keeps final references to an action button, an image, a ConstraintLayout and seven TextViews,
 * plus a nullable ButtonModel changed only through the abstract setModel. The constructor stores
 * each view as given, so a subclass must pass its mapped views in exactly the parameter order.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import button.ButtonModel;

/**
 * Base of the payment confirmation content's binding (view_payment_confirmation_content,
 * ViewPaymentConfirmationContentBindingImpl): an icon, its texts and an action button, all read from one model.
 */
public abstract class ButtonDetailsBinding extends ViewDataBinding {
    public final Button actionButton;
    /**
     * Seven of the fields are TextView, so a swapped pair of constructor arguments still compiles
     * but binds text to the wrong view.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final ConstraintLayout confirmationContent;
    public final TextView detailText;
    public final ImageView iconView;
    public final TextView footerText;
    public final TextView statusText;
    public final TextView extText;
    /**
     * Null until setModel is first called, as the constructor leaves it unset.
     */
    @Nullable
    protected ButtonModel mModel;

    protected ButtonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, TextView titleText, TextView subtitleText, TextView priceText,
            ConstraintLayout confirmationContent, TextView detailText, ImageView iconView,
            TextView footerText, TextView statusText, TextView extText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.confirmationContent = confirmationContent;
        this.detailText = detailText;
        this.iconView = iconView;
        this.footerText = footerText;
        this.statusText = statusText;
        this.extText = extText;
    }

    /**
     * Takes null, so an implementation must bind its views without a model.
     */
    public abstract void setModel(@Nullable ButtonModel model);
}
