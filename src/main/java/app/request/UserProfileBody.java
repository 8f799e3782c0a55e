package app.request;

import app.model.Section;
import java.io.Serializable;

/**
 * Read-only view of a profile request. Apart from the nested customer Section, every value is a
 * String, including getInspireSignUp, getCustomerHasCard and getInspireSubscribed; nothing here
 * converts them.
 */
public interface UserProfileBody extends Serializable {

    /**
     * Get the customer info
     */
    Section getCustomer();

    /**
     * Get the customer password
     */
    String getPassword();

    /**
     * Get the customer signs up for inspire
     */
    String getInspireSignUp();

    /**
     * Get the customer has physical card
     */
    String getCustomerHasCard();

    /**
     * Get the customer provided card number
     */
    String getCardNumber();

    /**
     * Get the customer inspire subscription
     */
    String getInspireSubscribed();

    /**
     * Get the customer communication email
     */
    String getCommunicationEmail();

    /**
     * Get the customer abc email
     */
    String getAbcEmail();

    /**
     * Get the customer accepted politique de confidentialite
     */
    String getPolitiqueConfidentialite();

    /**
     * Get the device id
     */
    String getDeviceId();

}
