/*
 * Immutable code and message pair; the no-argument constructor sets both to empty strings rather
 * than null.
 */
package app.statistics;

import java.io.Serializable;

public class StatusMessage implements Serializable {
    private final String code;
    private final String message;

    public StatusMessage() {
        this("", "");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public StatusMessage(final String code, final String message) {
        this.code = code;
        this.message = message;
    }
}
