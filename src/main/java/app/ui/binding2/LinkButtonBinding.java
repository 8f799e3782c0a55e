/*
 * Abstract binding for a link-button layout: a rounded action button, an underlined link and three
 * texts. Its static inflate methods inflate the link_button layout and return the binding created
 * for it, either with the default binding component or with one the caller supplies.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

import app.ids2.LayoutIds;

public abstract class LinkButtonBinding extends ViewDataBinding {
    public final RoundedButtonView actionButton;
    public final UnderlinedTextView linkText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    
    protected LinkButtonBinding(final Object bindingComponent, final View view, final int localFieldCount, final RoundedButtonView actionButton, final UnderlinedTextView linkText, final TextView titleText, final TextView subtitleText, final TextView captionText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.linkText = linkText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
    
    public static LinkButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        // Uses the default binding component so callers do not need to supply one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LinkButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final Object component) {
        // The cast holds only if the link_button layout produces a subclass of this binding; any
        // other binding type throws a ClassCastException here.
        return (LinkButtonBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.link_button, viewGroup, attachToRoot, component);
    }
}
