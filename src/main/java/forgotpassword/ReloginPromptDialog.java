/*
 * Shows a dialog with a caller-supplied title and two buttons, login and cancel; each click
 * dismisses the dialog and then calls the matching ReloginListener method.
 */
package forgotpassword;

import android.content.Context;
import android.view.View;

import app.di4.ResourceKey;
import app.resources4.ResourceIdsA;
import app.ui.binding2.ViewReloginDialogBinding;
import app.ui3.BindingDialog;
import i18n.Translator;

public class ReloginPromptDialog extends BindingDialog<ViewReloginDialogBinding> {
    private final ReloginListener listener;

    /**
     * Filled by ReloginPromptDialogInjector with the scope's singleton Translator; both button
     * labels depend on it.
     */
    Translator localizer;


    public ReloginPromptDialog(Context context, String title, ReloginListener listener) {
        super(context, ViewReloginDialogBinding::inflate, ResourceIdsA.dialog_theme);

        this.listener = listener;

        // The title is shown exactly as passed in, while the button labels go through the
        // translator.
        getContentBinding().titleView.setText(title);
        getContentBinding().secondaryButton.setLabel(localizer.translate(ResourceKey.LOGIN));
        getContentBinding().primaryButton.setLabel(localizer.translate(ResourceKey.RELOGIN_PROMPT_CANCEL_BUTTON));
        getContentBinding().secondaryButton.setOnClickListener(this::onLoginClicked);
        getContentBinding().primaryButton.setOnClickListener(this::onCancelClicked);
    }

    void onCancelClicked(View view) {
        dismiss();
        listener.onCancel();
    }

    void onLoginClicked(View view) {
        dismiss();
        listener.onLogin();
    }

    public interface ReloginListener {
        void onLogin();
        void onCancel();
    }
}
