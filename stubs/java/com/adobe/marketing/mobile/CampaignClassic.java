// Stand-in for Adobe Campaign Classic (com.adobe.marketing.mobile), which no registry serves. It
// is a marketing service: here it registers nothing and tracks nothing.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class CampaignClassic {
    public static final Class<CampaignClassic> EXTENSION = CampaignClassic.class;

    private CampaignClassic() {
    }

    /** Registers the device's push token for the user with Adobe's campaign server. */
    public static void registerDevice(String token, String userKey, Map<String, Object> additionalParameters) {
    }

    /** Reports that the user opened a campaign notification (its "_dId" and "_mId" ids). */
    public static void trackNotificationClick(Map<String, String> trackInfo) {
    }
}
