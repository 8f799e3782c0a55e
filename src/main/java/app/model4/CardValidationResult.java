/*
 * Serializable outcome of a card validation: a validity flag and an error.
 */
package app.model4;

import java.io.Serializable;

public interface CardValidationResult extends Serializable {

    boolean isValid();

    ErrorType getError();
}
