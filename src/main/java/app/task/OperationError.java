/*
 * Serializable error contract: a numeric code, a message and a map of extra data.
 */
package app.task;

import java.io.Serializable;
import java.util.Map;

public interface OperationError extends Serializable {
    int getCode();
    String getMessage();
    Map<Object, Object> getUserData();
}
