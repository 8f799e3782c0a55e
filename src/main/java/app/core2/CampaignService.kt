/*
 * Adapts the mobile SDK to the AnalyticsService interface. The constructor enables debug logging,
 * binds the application and registers the CampaignClassic, Lifecycle and Identity extensions. The
 * other methods forward device registration, push tokens, consent and identity resets to
 * MobileCore or CampaignClassic.
 */
package app.core2

import app.session.AnalyticsService
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.norvabex.android.SAQApplication

class CampaignService : AnalyticsService {
  /**
   * Everything runs in this constructor; appId is used only inside the lambda passed to
   * MobileCore.registerExtensions.
   */
  constructor(context: SAQApplication, appId: String) {
    MobileCore.setLogLevel(LoggingMode.DEBUG)

    MobileCore.setApplication(context)
    // The app id is applied inside the registration callback, so configuration waits until the
    // extensions are registered.
    MobileCore.registerExtensions(listOf(CampaignClassic.EXTENSION, Lifecycle.EXTENSION, Identity.EXTENSION)) {
      MobileCore.configureWithAppID(appId)
    }
  }

  override fun trackEvent(pushToken: String, userKey: String, params: Map<String, Any>) {
    val logMessage = "AndroidAdobeCampaignService : Registering device with push token: $pushToken " +
      "for userKey: $userKey and params: $params"
    println(logMessage)
    CampaignClassic.registerDevice(pushToken, userKey, params)
  }

  override fun setPushToken(token: String) {
    MobileCore.setPushIdentifier(token)
  }

  /**
   * true maps to OPT_IN and false to OPT_OUT; this method never sets any other privacy status.
   */
  override fun setEnabled(optIn: Boolean) {
    if (optIn) {
      MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
    } else {
      MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
    }
  }

  override fun flush() {
    MobileCore.resetIdentities()
  }
}
