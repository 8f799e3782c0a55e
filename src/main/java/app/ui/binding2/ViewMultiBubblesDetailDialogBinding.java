/*
 * Exposes a button container, a scroll view and an action button as public final fields, and
 * inflates their layout through a static factory pair. inflate fetches the default binding
 * component and delegates to inflateWithComponent. That method has the data binding runtime
 * inflate the action_button layout resource and return the binding typed as this class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

public abstract class ViewMultiBubblesDetailDialogBinding extends ViewDataBinding {

    public final LinearLayout buttonContainer;
    public final ScrollView scrollView;
    public final RoundedButtonView actionButton;

    protected ViewMultiBubblesDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonContainer, ScrollView scrollView, RoundedButtonView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
    }

    /**
     * With attachToContainer false, container still provides layout parameters, but the root is
     * not added to it.
     */
    public static ViewMultiBubblesDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflateWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMultiBubblesDetailDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToContainer,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                app.ids2.LayoutIds.action_button, container, attachToContainer, component);
    }
}
