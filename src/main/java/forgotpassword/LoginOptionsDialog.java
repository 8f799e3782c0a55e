/*
 * Shows a two-button dialog that offers login or account creation, plus an underlined link that
 * only closes it. Each click dismisses the dialog first and then, where it applies, reports the
 * choice to the OptionsListener passed in.
 */
package forgotpassword;

import android.content.Context;
import android.view.View;

import app.di4.ResourceKey;
import app.injection8.LimitationChecker;
import app.resources4.ResourceIdsA;
import app.ui.binding2.TwoButtonBinding;
import app.ui3.BindingDialog;
import i18n.Translator;

public class LoginOptionsDialog extends BindingDialog<TwoButtonBinding> {
    private final OptionsListener listener;

    /**
     * Filled by LoginOptionsDialogInjector with the scope's singleton Translator, and read in the
     * constructor to build every label.
     */
    Translator localizer;

    LimitationChecker featureFlags;

    public LoginOptionsDialog(Context context, ResourceKey titleKey, OptionsListener listener) {
        super(context, TwoButtonBinding::inflate, ResourceIdsA.dialog_theme);

        this.listener = listener;

        // The title is translated from titleKey, the secondary button is the login action, the
        // primary button is account creation, and the underlined text defers.
        getContentBinding().firstLabel.setText(localizer.translate(titleKey));
        getContentBinding().secondaryButton.setLabel(localizer.translate(ResourceKey.LOGIN));
        getContentBinding().primaryButton.setLabel(localizer.translate(ResourceKey.LOGIN_CREATE_ACCOUNT));
        getContentBinding().underlinedText.setText(localizer.translate(ResourceKey.MAYBE_LATER));
        getContentBinding().secondaryButton.setOnClickListener(this::onLoginClicked);
        getContentBinding().primaryButton.setOnClickListener(this::onCreateAccountClicked);
        getContentBinding().underlinedText.setOnClickListener(this::onMaybeLaterClicked);
    }

    void onCreateAccountClicked(View view) {
        dismiss();
        // When applyAccountLimitation returns true, the listener is not told; the dialog is
        // dismissed in either case.
        if (featureFlags.applyAccountLimitation()) {
            return;
        }
        listener.onCreateAccount();
    }

    void onMaybeLaterClicked(View view) {
        dismiss();
    }

    void onLoginClicked(View view) {
        dismiss();
        listener.onLogin();
    }

    public interface OptionsListener {
        void onCreateAccount();
        void onLogin();
    }
}
