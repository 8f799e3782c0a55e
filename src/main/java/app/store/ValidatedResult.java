/*
 * Card validation outcome built in one of three ways. A plain valid flag; a message, which is
 * wrapped as a StatusMessage error with valid false; or a given error type, which leaves valid at
 * its default false.
 */
package app.store;

import app.model4.CardValidationResult;
import app.model4.ErrorType;

public class ValidatedResult
    implements CardValidationResult {

    private boolean valid;
    private ErrorType error;

    public ValidatedResult(final boolean valid) {
        this.valid = valid;
    }

    public ValidatedResult(final String message) {
        this.valid = false;
        this.error = new StatusMessage(message);
    }

    public ValidatedResult(final ErrorType error) {
        this.error = error;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public ErrorType getError() {
        return error;
    }
}
