/*
 * Dialog with a caption, a subtitle and two clickable controls. It reports which control was
 * tapped to a TwoButtonListener and then dismisses itself. The content comes from
 * RoundedButtonItemBinding, and the style defaults to StyleIds.default_dialog.
 */
package com.norvabex.android.common.activity;

import android.content.Context;
import android.view.View;

import app.ui.binding2.RoundedButtonItemBinding;
import app.ui3.BindingDialog;
import app.ids2.StyleIds;
import viewutil.TextViewUtils;

public class TwoButtonDialog extends BindingDialog<RoundedButtonItemBinding> {

    private TwoButtonListener listener;

    public interface TwoButtonListener {
        void onSecondaryClick();

        void onPrimaryClick();
    }

    public TwoButtonDialog(Context context, String caption, String subtitle, String secondaryLabel, String primaryLabel) {
        this(context, caption, subtitle, secondaryLabel, primaryLabel, StyleIds.default_dialog);
    }

    public TwoButtonDialog(Context context, String caption, String subtitle, String secondaryLabel, String primaryLabel, int style) {
        super(context, RoundedButtonItemBinding::inflate, style);

        // The secondary label goes on actionButton and the primary label on titleText, so the
        // title view itself acts as the primary action.
        getContentBinding().actionButton.setLabel(secondaryLabel);
        getContentBinding().titleText.setText(primaryLabel);

        TextViewUtils.setText(getContentBinding().captionText, caption);
        TextViewUtils.setText(getContentBinding().subtitleText, subtitle);

        getContentBinding().actionButton.setOnClickListener(this::onSecondaryClicked);
        getContentBinding().titleText.setOnClickListener(this::onPrimaryClicked);
    }

    void onPrimaryClicked(View view) {
        // Unlike the secondary path, this path does not check the listener for null. setListener
        // must therefore be called before the primary control can be tapped.
        listener.onPrimaryClick();
        dismiss();
    }

    void onSecondaryClicked(View view) {
        if (listener != null) {
            listener.onSecondaryClick();
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    public void setListener(TwoButtonListener listener) {
        this.listener = listener;
    }
}
