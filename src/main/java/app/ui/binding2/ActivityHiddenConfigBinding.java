/*
 * Holds typed references to the views of a form screen: an app bar and toolbar, a title, several
 * action buttons, name, email and phone inputs with their TextInputLayouts, an error line, two
 * images and a form container. The constructor only stores the references it is given, so a
 * concrete subclass must find the views and pass them in the declared order. Every field is final
 * and marked non-null, so each view must be resolved before the object exists.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvabex.android.common.view.ToolbarView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because the rebind methods that ViewDataBinding leaves abstract, such as
 * executeBindings and setVariable, are not defined here and must come from a subclass.
 */
public abstract class ActivityHiddenConfigBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * The three leading parameters go straight to ViewDataBinding, and _localFieldCount sets how
     * many observable slots updateRegistration may use, from zero up to one below the count. The
     * parameter order matches the field order, so a subclass that passes views by position must
     * keep the two in step.
     */
    protected ActivityHiddenConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , Button cancelButton
        , Button saveButton
        , Button deleteButton
        , Button resetButton
        , Button submitButton
        , Button backButton
        , com.google.android.material.textfield.TextInputEditText nameInput
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.google.android.material.textfield.TextInputEditText phoneInput
        , TextView errorText
        , ImageView logoImage
        , ImageView avatarImage
        , LinearLayout formContainer
        , com.google.android.material.textfield.TextInputLayout nameLayout
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout phoneLayout
        , ToolbarView toolbar
        , TextView titleText
    ) {
        // Calling super first sets up the base class before any view field is assigned, and
        // nothing here reads those fields until all of the assignments below have run.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.resetButton = resetButton;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.formContainer = formContainer;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
