package app.account;

/**
 * Applies the user's consent to the analytics and messaging services (app.core2.AnalyticsConsent).
 */
public interface AnalyticsConsentSettings {
    void setAdPersonalization(boolean isEnabled);

    void setMessagingEnabled(boolean isEnabled);
}
