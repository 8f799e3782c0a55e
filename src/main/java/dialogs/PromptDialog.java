/*
 * Builder gathers the settings, and show() creates the text field and the alert dialog, shows it,
 * then gives the positive button its own click listener in place of the dialog's default one. The
 * PromptDialog it returns wraps both, so a callback can read the field through getInputEditText
 * and close it through dismiss.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog with a message and one text field. The callback gets each confirmation; the dialog
 * stays open until the callback dismisses it, so a caller can refuse empty input.
 */
public class PromptDialog {

    /**
     * Called when the user confirms, with the field's current text.
     */
    public interface InputCallback {
        void onInput(PromptDialog dialog, CharSequence input);
    }

    private final AlertDialog dialog;
    private final EditText inputEditText;

    /**
     * Package-private: only Builder.show creates instances, after the dialog and its field exist.
     */
    PromptDialog(AlertDialog dialog, EditText inputEditText) {
        this.dialog = dialog;
        this.inputEditText = inputEditText;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        /**
         * Stays 0 unless inputType is called; show passes it to the field unchanged.
         */
        private int inputType;
        private CharSequence hint;
        private CharSequence prefill;
        private InputCallback callback;
        private boolean cancelable = true;
        /**
         * Boxed so that null means the button keeps the theme's own colour.
         */
        private Integer accentColor;
        private DialogTheme theme = DialogTheme.LIGHT;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.callback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder accentColor(int color) {
            this.accentColor = color;
            return this;
        }

        public Builder theme(DialogTheme theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public PromptDialog show() {
            EditText field = new EditText(context);
            field.setInputType(inputType);
            field.setHint(hint);
            if (prefill != null) {
                field.setText(prefill);
            }
            // DARK picks the device-default dark alert theme; LIGHT, the default, picks the light
            // one.
            int style = theme == DialogTheme.DARK ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                    : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
            AlertDialog alert = new AlertDialog.Builder(context, style)
                    .setMessage(content)
                    .setView(field)
                    .setCancelable(cancelable)
                    .setOnCancelListener(cancelListener)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            PromptDialog prompt = new PromptDialog(alert, field);
            alert.show();
            // Set after show so a tap does not close the dialog before the callback decides.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Without a callback a tap does nothing and the dialog stays open until it is
                // cancelled, if cancelable allows that.
                if (callback != null) {
                    // Passes the field's own text object, so the callback sees exactly what is
                    // shown at the moment of the tap.
                    callback.onInput(prompt, field.getText());
                }
            });
            // Applied after show, since getButton returns null before the dialog is shown.
            if (accentColor != null) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
            }
            return prompt;
        }
    }
}
