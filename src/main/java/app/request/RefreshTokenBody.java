package app.request;

/**
 * Read-only view of a token refresh: the refresh token plus a device id.
 */
public interface RefreshTokenBody {

    /**
     * Get the account refresh token
     */
    String getRefreshToken();

    /**
     * Get the device id
     */
    String getDeviceId();

}
