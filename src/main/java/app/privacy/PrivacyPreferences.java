/*
 * Keeps enabled flags per category, set and read directly, next to user ID, device token, consent
 * and allowed values exposed as observable streams.
 */
package app.privacy;

import reactive3.Observable;

public interface PrivacyPreferences {
    Boolean isEnabled(PrivacyCategory category);

    Observable<String> observeUserId();

    Observable<Boolean> observeConsent();

    void setEnabled(boolean value, PrivacyCategory category);

    Observable<Boolean> observeAllowed();

    void setUserId(String value);

    void setDeviceToken(String value);

    Observable<String> observeDeviceToken();
}
