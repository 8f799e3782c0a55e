/*
 * Error with code 0 whose message is built from a response-conversion exception.
 */
package app.task;

import app.util2.StringUtils;
import http.ResponseConversionException;

public class HttpErrorResult extends ScratchError {
    public HttpErrorResult(ResponseConversionException exception) {
        super(0, buildMessage(exception));
    }

    /**
     * Falls back to a fixed message when the exception or its message is missing or empty;
     * otherwise the cause's message is appended with no separator, so "Bad body" with cause "EOF"
     * gives "Bad bodyEOF".
     */
    private static String buildMessage(ResponseConversionException exception) {
        if (exception == null || StringUtils.isEmpty2(exception.getMessage())) {
            return "Error while converting http response.";
        }

        if (exception.getCause() != null) {
            return exception.getMessage() + exception.getCause().getMessage();
        }

        return exception.getMessage();
    }
}
