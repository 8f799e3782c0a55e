/*
 * Shows a themed dialog built from a view binding, fills its three text views and its action
 * button with translated strings, and closes when that button is tapped.
 */
package app.inspire2;

import android.content.Context;
import android.view.View;

import app.di4.ResourceKey;

import app.resources4.ResourceIdsA;

import app.ui.binding2.ViewShowInspireCardExplanationBinding;

import app.ui3.BindingDialog;

import i18n.Translator;

public class DalleLiaExplanationDialog extends BindingDialog<ViewShowInspireCardExplanationBinding>
{
    /**
     * Set by DalleLiaExplanationDialogInjector; the constructor reads it, so it must already be
     * non-null when those lines run or they throw a NullPointerException.
     */
    Translator strings;

    public DalleLiaExplanationDialog(Context context)
    {
        super(context,
                ViewShowInspireCardExplanationBinding::inflate,
                Integer.valueOf(ResourceIdsA.dialogTheme));

        getContentBinding().actionButton.setLabel(strings.translate(ResourceKey.BUTTON_OK));
        getContentBinding().subtitleText.setText(strings.translate(ResourceKey.SHOW_INSPIRE_CARD_EXPLANATION_TITLE));
        getContentBinding().priceText.setText(strings.translate(ResourceKey.SHOW_INSPIRE_CARD_EXPLANATION_SUBTITLE));
        getContentBinding().titleText.setText(strings.translate(ResourceKey.SHOW_INSPIRE_CARD_EXPLANATION_MESSAGE));
        // The button only dismisses the dialog; no result is passed back to the caller.
        getContentBinding().actionButton.setOnClickListener(this::onOkClicked);
    }

    public void onOkClicked(View view)
    {
        dismiss();
    }
}
