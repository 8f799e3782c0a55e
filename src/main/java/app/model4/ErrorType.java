/*
 * Serializable error with a localized message, a category of generic, cart or success, and a flag
 * for whether it is recoverable.
 */
package app.model4;

import java.io.Serializable;

public interface ErrorType extends Serializable {
    String getLocalizedMessage();

    Category type();

    boolean isRecoverable();

    enum Category {
        GENERIC,
        CART,
        SUCCESS
    }
}
