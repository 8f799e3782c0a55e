/*
 * Writes a status message's text and code as the dialog's message and title, marks the dialog
 * hidden, then sends.
 */
package app.error3;

import app.statistics.StatusMessage;

public class ErrorDialog extends ErrorDialogBase {

    @Override
    public void bind(StatusMessage data) {
        builder().setMessage(data.getMessage())
                .setTitle(data.getCode())
                .setHidden(Boolean.TRUE).send();
    }
}
