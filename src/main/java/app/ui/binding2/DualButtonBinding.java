/*
 * Abstract binding for a two-button layout that exposes a title, a subtitle and positive and
 * negative buttons, with static factories that inflate that layout. Subclasses supply the four
 * views, and inflate gets the concrete binding from the data-binding runtime and returns it as
 * this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

import com.norvabex.android.common.view.RoundedButtonView;

public abstract class DualButtonBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final RoundedButtonView positiveButton;
    public final RoundedButtonView negativeButton;

    protected DualButtonBinding(final Object component, final View view, final int localFieldCount, TextView titleView, TextView subtitleView, final RoundedButtonView positiveButton, final RoundedButtonView negativeButton) {
        super(component, view, localFieldCount);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static DualButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Passes on DataBindingUtil's default component to the four-argument form.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DualButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object component) {
        // The cast works only if the binding made for this layout extends DualButtonBinding;
        // otherwise it throws ClassCastException.
        return (DualButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.DUAL_BUTTON, viewGroup, attachToParent, component);
    }
}
