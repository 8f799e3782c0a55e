/*
 * Abstract base that holds a rounded button and two text views as public final fields, plus static
 * inflate helpers tied to one layout resource.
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

public abstract class RoundedButtonBinding extends ViewDataBinding {

    /**
     * The two TextViews share a type, so subclasses must pass title before subtitle; a swap still
     * compiles but stores the wrong view in each field.
     */
    protected RoundedButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedButtonView button
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;

        this.titleText = titleText;

        this.subtitleText = subtitleText;
    }

    public final RoundedButtonView button;
    public final TextView titleText;
    public final TextView subtitleText;

    public static RoundedButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component and hands off to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoundedButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates LayoutIds.f2 under root, attaching only when attachToRoot is true, and returns
        // the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.f2, root, attachToRoot, component);
    }
}
