/*
 * Asks the user to confirm deleting the card. The primary button calls the listener's onConfirm
 * and then dismisses the dialog, while the underlined title acts as a cancel link that only
 * dismisses.
 */
package com.norvabex.android.inspire;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import app.resources4.ResourceIdsA;
import app.ui.binding2.CheckoutFooterBinding;
import app.ui3.BindingDialog;
import i18n.Translator;
import app.di4.ResourceKey;

public class DeleteDalleLiaDialog extends BindingDialog<CheckoutFooterBinding> {

    public interface DeleteConfirmListener {
        void onConfirm();
    }

    private final DeleteConfirmListener listener;

    Translator strings;

    public DeleteDalleLiaDialog(Context context, DeleteConfirmListener listener) {
        super(context, CheckoutFooterBinding::inflate, ResourceIdsA.dialogIcon);

        this.listener = listener;

        // The constructor reads strings here, so it must already be injected by the time the
        // superclass constructor returns.
        getContentBinding().primaryButton.setLabel(strings.translate(ResourceKey.MANAGE_INSPIRE_CARD_DELETE));
        getContentBinding().title.setPaintFlags(getContentBinding().title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        getContentBinding().subtitle.setText(strings.translate(ResourceKey.MANAGE_INSPIRE_CARD_DELETE_ALERT_MESSAGE));
        getContentBinding().primaryButton.setOnClickListener(this::onConfirmClicked);
        getContentBinding().title.setOnClickListener(this::onCancelClicked);
    }

    void onCancelClicked(View view) {
        dismiss();
    }

    void onConfirmClicked(View view) {
        // The listener runs before dismiss, so it acts while the dialog is still showing.
        this.listener.onConfirm();
        dismiss();
    }
}
