/*
 * Abstract data-binding base that holds typed, final references to the views of one screen layout,
 * among them three password inputs, a no-internet view and a toolbar. A subclass looks the views
 * up and passes them to the constructor. The constructor hands the binding component, root view
 * and observable-slot count to ViewDataBinding and stores each view. The class has no binding
 * logic of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.PasswordEditText;

public abstract class ActivityBindingBase extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final RoundedButtonView actionButton;
    public final LinearLayout containerLayout;
    public final TextView titleView;
    public final PasswordEditText passwordInput;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final NoInternetView noInternetView;
    public final PasswordEditText confirmPasswordInput;
    public final TextView helperTextView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView messageView;
    public final TextView detailTextView;
    public final ToolbarView toolbarView;
    public final TextView labelTextView;
    public final PasswordEditText newPasswordInput;
    public final TextView newPasswordLabel;

    /**
     * The arguments after localFieldCount go to the field of the same name, so callers must keep
     * this exact order. A swapped argument of a different view type fails to compile. Two
     * TextViews or two PasswordEditTexts swapped by mistake still compile, and each view is then
     * stored in the wrong field.
     */
    protected ActivityBindingBase(Object object, View view, int localFieldCount, 
            AppBarLayout appBarLayout, RoundedButtonView actionButton, LinearLayout containerLayout, TextView titleView,
            PasswordEditText passwordInput, TextView primaryTextView, TextView secondaryTextView, NoInternetView noInternetView,
            PasswordEditText confirmPasswordInput, TextView helperTextView, ConstraintLayout rootLayout,
            ImageView iconView, TextView messageView, TextView detailTextView, ToolbarView toolbarView, TextView labelTextView,
            PasswordEditText newPasswordInput, TextView newPasswordLabel) {
        // Java requires the superclass call to come first. ViewDataBinding gets the root view and
        // the number of observable slots the subclass will register, and the view fields are only
        // assigned after that.
        super(object, view, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.passwordInput = passwordInput;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.noInternetView = noInternetView;
        this.confirmPasswordInput = confirmPasswordInput;
        this.helperTextView = helperTextView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.messageView = messageView;
        this.detailTextView = detailTextView;
        this.toolbarView = toolbarView;
        this.labelTextView = labelTextView;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordLabel = newPasswordLabel;
    }
}
