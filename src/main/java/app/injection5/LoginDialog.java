/*
 * A login prompt built on CartSummaryBinding. Its constructor labels both buttons with translated
 * texts, shows the optional message or hides the icon and label, and wires four clickable views to
 * handlers. Each handler dismisses the dialog and then calls one LoginDialogListener method.
 * Cancelling reports onDismiss, so the listener hears a cancel the same way as the close view.
 */
package app.injection5;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import app.resources4.ResourceIdsA;

import app.ui.binding2.CartSummaryBinding;

import app.ui3.BindingDialog;

import app.util2.StringUtils;

import i18n.Translator;

import app.di4.ResourceKey;

public class LoginDialog extends BindingDialog<CartSummaryBinding> implements DialogInterface.OnCancelListener {

    /**
     * Set once in the constructor; each click handler and onCancel calls exactly one of its
     * methods.
     */
    private final LoginDialogListener listener;
    Translator localizer;

    public interface LoginDialogListener {
        void onRegister();
        void onLogin();
        void onGuest();
        void onDismiss();
    }


    public LoginDialog(@NonNull Context context,
                       String message,
                       LoginDialogListener listener) {
        super(context, CartSummaryBinding::inflate, ResourceIdsA.loginDialog);
        this.listener = listener;

        getContentBinding().secondaryButton.setLabel(localizer.translate(ResourceKey.LOGIN));
        getContentBinding().primaryButton.setLabel(localizer.translate(ResourceKey.LOGIN_CREATE_ACCOUNT));

        // When StringUtils.isEmpty2 reports the message as empty, both icon and label become GONE,
        // so they leave no blank space in the layout. Otherwise only the label text is set, and
        // the icon keeps its layout visibility.
        if (StringUtils.isEmpty2(message)) {
            getContentBinding().iconImage.setVisibility(View.GONE);
            getContentBinding().labelText.setVisibility(View.GONE);
        } else {
            getContentBinding().labelText.setText(message);
        }

        getContentBinding().secondaryButton.setOnClickListener(this::onLoginClick);
        getContentBinding().primaryButton.setOnClickListener(this::onSignUpClick);
        getContentBinding().linkText.setOnClickListener(this::onGuestClick);
        getContentBinding().descriptionText.setOnClickListener(this::onCloseClick);
        setOnCancelListener(this);

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onDismiss();
    }

    void onSignUpClick(View view) {
        dismiss();
        listener.onRegister();
    }

    void onCloseClick(View view) {
        dismiss();
        listener.onDismiss();
    }

    void onLoginClick(View view) {
        dismiss();
        listener.onLogin();
    }
    void onGuestClick(View view) {
        dismiss();
        listener.onGuest();
    }

}
