/*
 * Declares the views of the checkout footer layout (a title, a subtitle, a footer text and a
 * rounded primary button) as public fields set once by the constructor. The static inflate methods
 * inflate that layout through the data binding library and cast the result to this type.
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

public abstract class CheckoutFooterBinding extends ViewDataBinding {

    public final TextView title;

    public final RoundedButtonView primaryButton;

    public final TextView subtitle;

    public final TextView footer;

    protected CheckoutFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , RoundedButtonView primaryButton
        , TextView subtitle
        , TextView footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.primaryButton = primaryButton;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    /**
     * Uses the library's default binding component, then delegates to the four-argument form.
     */
    public static CheckoutFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CheckoutFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout resource producing a binding of this type.
        return (CheckoutFooterBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.view_checkout_footer, root, attachToRoot, component);
    }
}
