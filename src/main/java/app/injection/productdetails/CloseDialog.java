/*
 * Shows a binding-backed dialog whose single action button carries the translated close text and
 * dismisses the dialog when tapped.
 */
package app.injection.productdetails;

import android.content.Context;
import android.view.View;

import app.di4.ResourceKey;
import app.resources4.ResourceIdsA;
import app.ui.binding2.ViewMultiBubblesDetailDialogBinding;
import app.ui3.BindingDialog;
import i18n.Translator;

public class CloseDialog extends BindingDialog<ViewMultiBubblesDetailDialogBinding> {
    /**
     * CloseDialogInjector assigns this field; the constructor reads it to translate the button
     * label.
     */
    Translator strings;
    public CloseDialog(Context context) {
        super(context, ViewMultiBubblesDetailDialogBinding::inflate, ResourceIdsA.closeDialogImage);
        getContentBinding().actionButton.setLabel(strings.translate(ResourceKey.BUTTON_CLOSE));
        getContentBinding().actionButton.setOnClickListener(this::onCloseClicked);
    }

    void onCloseClicked(View v) {
        dismiss();
    }
}
