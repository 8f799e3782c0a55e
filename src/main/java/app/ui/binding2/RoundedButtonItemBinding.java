/*
 * Abstract binding for a rounded-button item made of three texts and a rounded button. Its static
 * inflate methods inflate the rounded_button_item layout and cast the result, with the default
 * binding component or one the caller supplies.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

import app.ids2.LayoutIds;

public abstract class RoundedButtonItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final RoundedButtonView actionButton;
    public final TextView subtitleText;
    public final TextView captionText;
    
    protected RoundedButtonItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleText, final RoundedButtonView actionButton, final TextView subtitleText, final TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
    
    public static RoundedButtonItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        // Passes the default component, which makes this the usual way to inflate the layout.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static RoundedButtonItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final Object component) {
        // The cast holds only if rounded_button_item produces a subclass of this binding; any
        // other type throws a ClassCastException.
        return (RoundedButtonItemBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.rounded_button_item, viewGroup, attachToRoot, component);
    }
}
