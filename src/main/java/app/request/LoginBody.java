package app.request;

/**
 * Read-only view of a login; LoginRequestBody accepts null for any of its six fields.
 */
public interface LoginBody {

    /**
     * Get the account username
     */
    String getUsername();

    /**
     * Get the account password
     */
    String getPassword();

    /**
     * Get the card number
     */
    String getCardNumber();

    /**
     * Get the branch number
     */
    String getBranchNumber();

    /**
     * Get the kiosk number
     */
    String getKioskNumber();

    /**
     * Get the device id
     */
    String getDeviceId();

}
