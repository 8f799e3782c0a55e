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
}
