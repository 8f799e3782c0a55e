/*
 * Error with code 0 whose message comes from a response parse exception, or a fixed default text.
 */
package app.task;

import app.response.ResponseParseException;
import app.util2.StringUtils;

public class ParseError extends ScratchError {
    public ParseError(ResponseParseException e) {
        super(0, extractMessage(e));
    }

    private static String extractMessage(ResponseParseException e) {
        final String defaultMessage = "An error occurred while retrieving and parsing the response body.";
        if (e != null && !StringUtils.isEmpty2(e.getMessage())) {
            if (e.getCause() != null) {
                // Joins the two messages with no separator: Bad body plus a cause of EOF gives Bad
                // bodyEOF.
                return e.getMessage() + e.getCause().getMessage();
            }
            return e.getMessage();
        }

        return defaultMessage;
    }
}
