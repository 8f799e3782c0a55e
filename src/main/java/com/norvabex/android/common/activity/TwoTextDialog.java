/*
 * Dialog showing a title, a subtitle and a single close button. It is built either from ready-made
 * strings or from ResourceKeys translated through stringSource. A tap on the button calls the
 * optional OnCloseListener. It then dismisses the dialog unless setDismissOnClose(false) was
 * called. The close label is translated from ResourceKey.BUTTON_CLOSE and can be replaced with
 * setCloseLabel.
 */
package com.norvabex.android.common.activity;

import android.content.Context;
import android.view.View;

import app.ui.binding2.RoundedButtonBinding;
import app.ui3.BindingDialog;
import i18n.Translator;
import app.ids2.StyleIds;
import app.di4.ResourceKey;
import viewutil.TextViewUtils;

public class TwoTextDialog extends BindingDialog<RoundedButtonBinding> {

    /**
     * Defaults to true, so a close tap dismisses the dialog unless a caller turns this off.
     */
    private boolean dismissOnClose = true;

    private OnCloseListener closeListener;

    /**
     * Filled by TwoTextDialogItchInjector. The constructors read it to translate the close label
     * and, in the key-based form, the title and subtitle.
     */
    Translator stringSource;

    public interface OnCloseListener {
        void onClose();
    }

    public TwoTextDialog(Context context, ResourceKey subtitleKey, ResourceKey titleKey) {
        this(context, subtitleKey, titleKey, StyleIds.default_dialog);
    }

    /**
     * Every constructor takes the subtitle first and the title second.
     */
    public TwoTextDialog(Context context, String subtitle, String title) {
        this(context, subtitle, title, StyleIds.default_dialog);
    }

    public TwoTextDialog(Context context, String subtitle, String title, int style) {
        super(context, RoundedButtonBinding::inflate, style);

        getContentBinding().button.setLabel(stringSource.translate(ResourceKey.BUTTON_CLOSE));
        TextViewUtils.setText(getContentBinding().subtitleText, subtitle);
        TextViewUtils.setText(getContentBinding().titleText, title);

        getContentBinding().button.setOnClickListener(this::onCloseClicked);
    }

    public TwoTextDialog(Context context, ResourceKey subtitleKey, ResourceKey titleKey, int style) {
        super(context, RoundedButtonBinding::inflate, style);

        getContentBinding().button.setLabel(stringSource.translate(ResourceKey.BUTTON_CLOSE));
        TextViewUtils.setText(getContentBinding().subtitleText, stringSource.translate(subtitleKey));
        TextViewUtils.setText(getContentBinding().titleText, stringSource.translate(titleKey));

        getContentBinding().button.setOnClickListener(this::onCloseClicked);
    }

    void onCloseClicked(View view) {
        if (closeListener != null) {
            // The listener runs before the dismissal, so it is called while the dialog is still
            // showing.
            closeListener.onClose();
        }
        if (dismissOnClose) {
            dismiss();
        }
    }

    public void setDismissOnClose(boolean dismissOnClose) {
        this.dismissOnClose = dismissOnClose;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Replaces the translated close label set by the constructor, so call it after construction.
     */
    public void setCloseLabel(String label) {
        getContentBinding().button.setLabel(label);
    }
}
