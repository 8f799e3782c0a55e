package app.request;

/**
 * Read-only view of a guest login, identified only by device id.
 */
public interface GuestLoginBody {

    /**
     * Get the device id
     */
    String getDeviceId();

}
