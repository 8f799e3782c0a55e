package app.location;

/**
 * The fraud-prevention beacon (app.core2.PushTokenRegistrar): registers the session token under a
 * store name and reports the pages the user opens.
 */
public interface LocationService {
    void trackUrlPath(String urlPath);

    void setEnabled(boolean isEnabled);

    void reset();

    void register(String storeName, String token);
}
