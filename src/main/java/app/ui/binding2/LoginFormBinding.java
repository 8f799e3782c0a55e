/*
 * Holds the views of a login form layout as final fields. These are username and password inputs
 * with their Material layouts, text links, a progress bar, icons, a scroll view and a
 * keyboard-aware frame. Instances are built only by inflating login_form_activity without
 * attaching it to a parent. For many slots the constructor stores each view in a field whose name
 * differs from the parameter that supplies it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources4.ResourceIds;

public abstract class LoginFormBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout usernameLayout;
    @NonNull
    public final android.widget.TextView errorView;
    @NonNull
    public final android.widget.TextView forgotPasswordLink;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final android.widget.ImageView successView;
    @NonNull
    public final android.widget.TextView footerView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.FrameLayout submitButton;
    @NonNull
    public final android.widget.ImageView showPasswordIcon;
    @NonNull
    public final android.widget.ImageView headerView;
    @NonNull
    public final android.widget.TextView continueLink;
    @NonNull
    public final com.dralanor.coffeeshop.view.keyboardaware.KeyboardAwareFrameLayout keyboardAwareView;

    /**
     * Eleven fields take a parameter of a different name, and each field gets whatever sits at
     * that position, so match arguments by position, not by name.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView titleText
        , com.google.android.material.textfield.TextInputEditText usernameInput
        , com.google.android.material.textfield.TextInputLayout usernameLayout
        , android.widget.TextView helpText
        , android.widget.TextView forgotText
        , android.widget.ProgressBar progressBar
        , android.widget.ImageView clearIcon
        , android.widget.TextView errorText
        , com.google.android.material.textfield.TextInputEditText passwordInput
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , android.widget.ScrollView scrollView
        , android.widget.FrameLayout formContainer
        , android.widget.ImageView showPasswordIcon
        , android.widget.ImageView logoImage
        , android.widget.TextView submitText
        , com.dralanor.coffeeshop.view.keyboardaware.KeyboardAwareFrameLayout keyboardFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.emailField = usernameInput;
        this.usernameLayout = usernameLayout;
        // errorView receives helpText and, further down, footerView receives errorText, so
        // searching by the word error lands on two different views.
        this.errorView = helpText;
        this.forgotPasswordLink = forgotText;
        this.loadingView = progressBar;
        this.successView = clearIcon;
        this.footerView = errorText;
        this.passwordField = passwordInput;
        this.passwordLayout = passwordLayout;
        this.scrollView = scrollView;
        // submitButton is typed FrameLayout and filled from the formContainer slot; it is not a
        // Button.
        this.submitButton = formContainer;
        this.showPasswordIcon = showPasswordIcon;
        this.headerView = logoImage;
        this.continueLink = submitText;
        this.keyboardAwareView = keyboardFrame;
    }
    /**
     * Uses the default binding component. The view is inflated without a parent and not attached,
     * so the caller must place binding.getRoot() somewhere, such as an activity's content view.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root and false attachToRoot mean no parent supplies layout parameters and the
        // inflated view stays detached.
        return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, ResourceIds.login_form_activity, null, false, bindingComponent);
    }
}
