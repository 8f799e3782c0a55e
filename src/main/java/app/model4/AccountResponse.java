package app.model4;

/**
 * Outcome of creating or updating an account: enabled on success, otherwise the error and whether
 * it is an Inspire error (shown inside the form) or a generic one.
 */
public interface AccountResponse {

    enum ErrorKind {
        INSPIRE,
        GENERIC
    }

    ErrorKind getErrorKind();

    boolean isEnabled();

    ErrorType getError();
}
