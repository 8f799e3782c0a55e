/*
 * Declares the views of the login footer layout (a primary button, two underlined links, and a
 * title and subtitle text) as public fields assigned once by the constructor. The static inflate
 * methods inflate that layout through the data binding library and cast the result to this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

public abstract class LoginFooterBinding extends ViewDataBinding {

    public final RoundedButtonView primaryButton;

    public final UnderlinedTextView forgotLink;

    public final UnderlinedTextView helpLink;

    public final TextView titleText;

    public final TextView subtitleText;

    protected LoginFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedButtonView primaryButton
        , UnderlinedTextView forgotLink
        , UnderlinedTextView helpLink
        , TextView titleText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.forgotLink = forgotLink;
        this.helpLink = helpLink;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Supplies the library's default binding component and delegates to the four-argument form.
     */
    public static LoginFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the login footer layout's binding class is this type or a subclass of
        // it.
        return (LoginFooterBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.view_login_footer, root, attachToRoot, component);
    }
}
