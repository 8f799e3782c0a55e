/*
 * Serializable outcome of a card load: its kind, a success flag and an error.
 */
package app.model4;

import java.io.Serializable;

public interface CardLoadResult extends Serializable {
    Kind getKind();

    boolean isSuccessful();

    ErrorType getError();

    enum Kind {
        GENERIC,
        INSPIRE
    }
}
