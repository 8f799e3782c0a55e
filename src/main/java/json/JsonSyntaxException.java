/*
 * Signals malformed JSON and records the character offset, line and column; the message ends with
 * "at line:column".
 */
package json;

public class JsonSyntaxException extends RuntimeException {
    private final int column;
    private final int line;
    private final int position;

    JsonSyntaxException(String message, int position, int line, int column) {
        super(message + " at " + line + ":" + column);
        this.column = column;
        this.line = line;
        this.position = position;
    }
}
