package app.request;

import java.io.Serializable;

/**
 * Read-only view of the card number that completes a registration.
 */
public interface CompleteInspireRegistrationBody extends Serializable {

    /**
     * Get the customer provided card number
     */
    String getCardNumber();


}
