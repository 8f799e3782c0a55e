/*
 * Base binding for a layout with two buttons, a title and a subtitle, all exposed as public
 * fields. The static inflate methods inflate the layout through inflateInternal and cast the
 * result to this type.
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

import com.norvabex.android.common.view.RoundedButtonView;

import app.ids2.LayoutIds;

public abstract class ViewReloginDialogBinding extends ViewDataBinding {

    @NonNull
    public final RoundedButtonView primaryButton;
    @NonNull
    public final RoundedButtonView secondaryButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Views are assigned straight from the arguments, in the parameter order primary button,
     * secondary button, title, subtitle.
     */
    protected ViewReloginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       RoundedButtonView primaryButton,
                       RoundedButtonView secondaryButton,
                       TextView titleView,
                       TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    @NonNull
    public static ViewReloginDialogBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewReloginDialogBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup root, boolean attachToRoot,
                                    @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout's binding is of another type; root and
        // attachToRoot are passed through unchanged.
        return (ViewReloginDialogBinding)inflateInternal(inflater, LayoutIds.dualButtonLayout,
                root, attachToRoot, bindingComponent);
    }
}
