/*
 * Common shape for responses carrying a text code and message.
 */
package app.response2;

import java.io.Serializable;

public interface ResponseMessage extends Serializable {
    String getCode();

    String getMessage();
}
