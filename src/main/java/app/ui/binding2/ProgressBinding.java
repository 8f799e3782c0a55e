/*
 * Abstract base that holds a divider, a progress bar and a message text as public final fields,
 * with static inflate helpers that build the binding from one fixed layout resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public abstract class ProgressBinding extends ViewDataBinding {

    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ProgressBar progressBar
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;

        this.progressBar = progressBar;

        this.messageText = messageText;
    }

    public final View divider;
    public final ProgressBar progressBar;
    public final TextView messageText;

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, then hands off to the
        // four-argument variant.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the LayoutIds.I2 layout under root, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.I2, root, attachToRoot, component);
    }
}
