package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.PasswordEditText;

/**
 * Abstract holder for a password form with a container, two password fields, two plain EditTexts
 * and eleven labels. It declares no bindable variable.
 */
public abstract class PasswordFormBinding extends ViewDataBinding {
    @NonNull
    public final PasswordEditText confirmPasswordField;
    @NonNull
    public final EditText firstField;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PasswordEditText passwordField;
    @NonNull
    public final EditText secondField;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label10;
    @NonNull
    public final TextView label11;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;
    @NonNull
    public final TextView label8;
    @NonNull
    public final TextView label9;
    /**
     * Parameters are not in field order: label1 to label11 follow the container and the four input
     * views. Swapping two arguments of the same type compiles but wires the wrong view.
     */
    protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, PasswordEditText passwordField, EditText firstField, EditText secondField
        , PasswordEditText confirmPasswordField, TextView label1, TextView label2, TextView label3
        , TextView label4, TextView label5, TextView label6, TextView label7, TextView label8
        , TextView label9, TextView label10, TextView label11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.passwordField = passwordField;
        this.firstField = firstField;
        this.secondField = secondField;
        this.confirmPasswordField = confirmPasswordField;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
    }
}
