/*
 * A dialog whose content is inflated from LoginFooterBinding under the
 * ResourceIdsA.inspireAddDialog resource. The constructor labels the primary button with the
 * translated ONBOARDING_INSPIRE_ADD_BUTTON text and wires the primary button, help link and forgot
 * link to handlers that dismiss the dialog first. The dialog is also registered as its own cancel
 * listener.
 */
package app.injection5;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvabex.android.common.view.RoundedButtonView;

import app.resources4.ResourceIdsA;

import app.ui.binding2.LoginFooterBinding;

import app.ui3.BindingDialog;

import i18n.Translator;

import app.di4.ResourceKey;

public class InspireAddDialog extends BindingDialog<LoginFooterBinding> implements DialogInterface.OnCancelListener {

    
    /**
     * Filled from the injection scope by InspireAddDialogInjector; the constructor reads it for
     * the primary button label.
     */
    Translator localizer;

    public interface InspireAddListener {
    }


    public InspireAddDialog(@NonNull Context context,
                            InspireAddListener listener) {
        super(context, LoginFooterBinding::inflate, ResourceIdsA.inspireAddDialog);
        getContentBinding().primaryButton.setLabel(localizer.translate(ResourceKey.ONBOARDING_INSPIRE_ADD_BUTTON));
        getContentBinding().primaryButton.setOnClickListener(this::onAddButtonClick);
        getContentBinding().helpLink.setOnClickListener(this::onThirdClick);
        getContentBinding().forgotLink.setOnClickListener(this::onSecondaryClick);
        // Routes cancellation of the dialog to onCancel, which is separate from the three click
        // handlers.
        setOnCancelListener(this);

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        throw null;
    }

    void onAddButtonClick(View view) {
        dismiss();

        LoginFooterBinding binding = getContentBinding();
        RoundedButtonView viewModel = binding.primaryButton;
        throw null;
    }

    void onSecondaryClick(View view) {
        dismiss();
        throw null;
    }
    void onThirdClick(View view) {
        dismiss();
        throw null;
    }
}
