/*
 * Base binding for a layout with an underlined text, an action button and a label, all exposed as
 * public fields. The static inflate methods inflate the layout through ViewDataBinding's
 * inflateInternal and cast the result to this type.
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

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

import app.ids2.LayoutIds;

public abstract class ViewInspireCardMismatchDialogBinding extends ViewDataBinding {

    @NonNull
    public final RoundedButtonView actionButton;
    @NonNull
    public final UnderlinedTextView underlinedText;
    @NonNull
    public final TextView label;
    /**
     * The parameter order (underlined text, button, label) differs from the field order, so
     * subclasses must pass the views in this order.
     */
    protected ViewInspireCardMismatchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             UnderlinedTextView underlinedText,
                             RoundedButtonView actionButton,
                             TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.underlinedText = underlinedText;
        this.actionButton = actionButton;
        this.label = label;
    }
    @NonNull
    public static ViewInspireCardMismatchDialogBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewInspireCardMismatchDialogBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding is of another type;
        // root and attachToRoot are passed through unchanged.
        return (ViewInspireCardMismatchDialogBinding)inflateInternal(inflater, LayoutIds.underlinedButtonLayout,
                root, attachToRoot, bindingComponent);
    }
}
