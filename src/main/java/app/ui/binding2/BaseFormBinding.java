/*
 * Keeps final references to an icon, two layouts, a divider, an underlined label and five
 * TextViews, plus a protected view model of type InspireOffersView. The constructor stores each
 * view as given, and the model is changed only through the abstract setViewModel that a subclass
 * implements.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.myoffers2.InspireOffersView;

/**
 * Binding of view_my_offers_inspire_banner: the loyalty offers card with its icon, values, labels
 * and link. ViewMyOffersInspireBannerBindingW620dpImpl fills it; the my-offers screens include it.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final UnderlinedTextView underlinedLabel;
    /**
     * valueText through helperText share the TextView type, so only constructor argument order
     * keeps them apart.
     */
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView helperText;

    /**
     * Starts null because the constructor does not assign it.
     */
    protected InspireOffersView mViewModel;

    protected BaseFormBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView, LinearLayout containerLayout, ConstraintLayout contentLayout, View divider,
            UnderlinedTextView underlinedLabel, TextView valueText, TextView labelText, TextView hintText,
            TextView errorText, TextView helperText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.underlinedLabel = underlinedLabel;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helperText = helperText;
    }

    public abstract void setViewModel(@Nullable InspireOffersView viewModel);
}
