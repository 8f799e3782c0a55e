// Stand-in for Adobe Experience Platform Mobile Core (com.adobe.marketing.mobile), which no
// registry serves. It is an analytics service: here it records nothing and sends nothing.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class MobileCore {
    private MobileCore() {
    }

    /** The icon Adobe's own notifications would use. */
    public static void setSmallIconResourceID(int resourceId) {
    }

    /** Starts a lifecycle session; additionalContextData may be null. */
    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    /** The analytics SDK's own log level. */
    public static void setLogLevel(LoggingMode mode) {
    }

    public static void setApplication(android.app.Application application) {
    }

    /** Registers the extensions; the callback runs once they are registered. */
    public static void registerExtensions(java.util.List<Class<?>> extensions, AdobeCallback<Object> completion) {
        if (completion != null) {
            completion.call(null);
        }
    }

    public static void configureWithAppID(String appId) {
    }

    public static void setPushIdentifier(String pushIdentifier) {
    }

    public static void setPrivacyStatus(MobilePrivacyStatus privacyStatus) {
    }

    /** Forgets the identities of the user who logged out. */
    public static void resetIdentities() {
    }
}
