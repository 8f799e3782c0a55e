/*
 * Holds a text input field, its Material layout wrapper, a clear button and their container. It
 * builds them by inflating the view_input_field layout resource. The short inflate overload fills
 * in the default binding component and forwards to the long one, which does the inflation through
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources4.ResourceIds;

public abstract class InputFieldBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputText;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final android.widget.ImageButton clearButton;

    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText inputText
        , android.widget.LinearLayout container
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.ImageButton clearButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.container = container;
        this.inputLayout = inputLayout;
        this.clearButton = clearButton;
    }
    /**
     * root supplies layout parameters; with attachToRoot true the inflated view is also added to
     * it, as with LayoutInflater.
     */
    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; the three-argument overload reaches it with the default component.
     */
    @NonNull
    @Deprecated
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<InputFieldBinding>inflateInternal(inflater, ResourceIds.view_input_field, root, attachToRoot, bindingComponent);
    }
}
