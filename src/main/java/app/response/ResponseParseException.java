/*
 * Unchecked exception for response retrieval or parsing failures. It prefixes a fixed explanation
 * to the given message, or wraps the cause under that explanation.
 */
package app.response;

public class ResponseParseException extends RuntimeException {

    public ResponseParseException(String message) {
        super("An error occurred while retrieving and parsing the response body: " + message);
    }

    public ResponseParseException(Throwable cause) {
        super("An error occurred while retrieving and parsing the response body.", cause);
    }
}
