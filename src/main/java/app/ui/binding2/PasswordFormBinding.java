/*
 * Holds non-null references to the views of an email and password form: a container, two plain
 * email inputs, two password inputs, and text views for labels, errors, a modify-password link and
 * requirements. Subclasses resolve the views and pass them through the constructor, which stores
 * each one in a final field. The class itself binds no model and has no logic beyond that.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.PasswordEditText;

public abstract class PasswordFormBinding extends ViewDataBinding {
    /**
     * Both password fields use PasswordEditText, while both email fields are plain EditText, so
     * code reaching the password inputs through these fields can use that type's members without a
     * cast.
     */
    @NonNull
    public final PasswordEditText edtPassword;
    @NonNull
    public final EditText edtEmail;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PasswordEditText edtConfirmPassword;
    @NonNull
    public final EditText edtEmailConfirmation;
    @NonNull
    public final TextView tvPasswordLabel;
    /**
     * tvFormError and passwordRequirements are the last two constructor parameters even though
     * they are declared earlier among the fields.
     */
    @NonNull
    public final TextView tvFormError;
    @NonNull
    public final TextView passwordRequirements;
    @NonNull
    public final TextView tvConfirmPasswordError;
    @NonNull
    public final TextView tvConfirmPasswordLabel;
    @NonNull
    public final TextView tvEmailConfirmationError;
    @NonNull
    public final TextView tvEmailConfirmationLabel;
    @NonNull
    public final TextView tvEmailError;
    @NonNull
    public final TextView tvEmailLabel;
    @NonNull
    public final TextView tvModifyPassword;
    @NonNull
    public final TextView tvPasswordError;
    /**
     * Parameters are not in field order: the eleven labels follow the container and the four input
     * views. Swapping two arguments of the same type compiles but wires the wrong view. The second
     * argument is the confirm_password_input view and the fifth new_password_input (see the ids in
     * AccountPasswordBinding).
     */
    protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, PasswordEditText edtConfirmPassword, EditText edtEmail, EditText edtEmailConfirmation
        , PasswordEditText edtPassword, TextView tvPasswordLabel, TextView tvConfirmPasswordError, TextView tvConfirmPasswordLabel
        , TextView tvEmailConfirmationError, TextView tvEmailConfirmationLabel, TextView tvEmailError, TextView tvEmailLabel, TextView tvModifyPassword
        , TextView tvPasswordError, TextView tvFormError, TextView passwordRequirements) {
        // Each field is assigned from the parameter of the same name, so the wiring is only as
        // correct as the argument order subclasses use.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtEmail = edtEmail;
        this.edtEmailConfirmation = edtEmailConfirmation;
        this.edtPassword = edtPassword;
        this.tvPasswordLabel = tvPasswordLabel;
        this.tvConfirmPasswordError = tvConfirmPasswordError;
        this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
        this.tvEmailConfirmationError = tvEmailConfirmationError;
        this.tvEmailConfirmationLabel = tvEmailConfirmationLabel;
        this.tvEmailError = tvEmailError;
        this.tvEmailLabel = tvEmailLabel;
        this.tvModifyPassword = tvModifyPassword;
        this.tvPasswordError = tvPasswordError;
        this.tvFormError = tvFormError;
        this.passwordRequirements = passwordRequirements;
    }
}
