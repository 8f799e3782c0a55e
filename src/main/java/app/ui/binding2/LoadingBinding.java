/*
 * Abstract binding for a loading layout with a background view, a progress bar and a message text,
 * plus static factories that inflate the layout. inflate supplies the default binding component to
 * inflateWithComponent, which inflates the layout through ViewDataBinding and casts the result to
 * this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class LoadingBinding extends ViewDataBinding {
    public final View backgroundView;
    public final TextView messageText;
    public final ProgressBar progressBar;

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        return (LoadingBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LOADING, container, attachToRoot, component);
    }

    /**
     * Takes the progress bar before the message text, unlike the order of the field declarations,
     * so subclasses must follow the parameter order.
     */
    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, ProgressBar progressBar, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
