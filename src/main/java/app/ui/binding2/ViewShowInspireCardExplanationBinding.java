/*
 * Holds the four child views of one inflated layout and builds it through two static inflate
 * methods. The three-argument inflate supplies the default binding component from DataBindingUtil
 * and delegates to the four-argument form, which inflates the layout resource through
 * inflateInternal and casts the result to this type, so that resource must produce a subclass of
 * this binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

import com.norvabex.android.common.view.RoundedButtonView;

/**
 * Abstract binding for the action button section layout, with a title, subtitle, price text and a
 * rounded button.
 */
public abstract class ViewShowInspireCardExplanationBinding extends ViewDataBinding {

    @NonNull
    public final RoundedButtonView actionButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: callers pass titleText first, then the button.
     */
    protected ViewShowInspireCardExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RoundedButtonView actionButton, TextView priceText, TextView subtitleText) {
        // The field count is passed through unchanged, since each subclass decides how many
        // observable slots it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ViewShowInspireCardExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewShowInspireCardExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // parent and attachToParent are passed straight through, so with attachToParent true the
        // inflated root is added to parent.
        return (ViewShowInspireCardExplanationBinding) inflateInternal(inflater, ResourceIds.view_action_button_section, parent, attachToParent, bindingComponent);
    }

}
