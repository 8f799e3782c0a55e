// Stand-in for Adobe Experience Platform Mobile Core's privacy status (com.adobe.marketing.mobile),
// which no registry serves.
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN, OPT_OUT, UNKNOWN
}
