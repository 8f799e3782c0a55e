/*
 * Generic serializable response made of a success flag, an error and a payload of type T.
 */
package app.model4;

import java.io.Serializable;

public interface EmailCheckResponse<T> extends Serializable {
    boolean isSuccessful();

    ErrorType getError();

    T getData();
}
