package app.core2

import app.session.AnalyticsService
import com.adobe.marketing.mobile.d_2
import com.adobe.marketing.mobile.l0_2
import com.adobe.marketing.mobile.p0_2
import com.adobe.marketing.mobile.q0_2
import com.adobe.marketing.mobile.w0_2
import com.adobe.marketing.mobile.y0_2
import com.norvabex.android.SAQApplication

class CampaignService : AnalyticsService {
  /**
   * Everything runs in this constructor; appId is used only inside the lambda passed to w0_2.i.
   */
  constructor(context: SAQApplication, appId: String) {
    w0_2.l(q0_2.DEBUG)

    w0_2.k(context)
    w0_2.i(listOf(d_2.a, p0_2.a, l0_2.a)) {
      w0_2.b(appId)
    }
  }

  override fun trackEvent(pushToken: String, userKey: String, params: Map<String, Any>) {
    val logMessage = "AndroidAdobeCampaignService : Registering device with push token: $pushToken " +
      "for userKey: $userKey and params: $params"
    println(logMessage)
    d_2.b(pushToken, userKey, params)
  }

  override fun setPushToken(token: String) {
    w0_2.n(token)
  }

  /**
   * true maps to OPT_IN and false to OPT_OUT; there is no third state.
   */
  override fun setEnabled(optIn: Boolean) {
    if (optIn) {
      w0_2.m(y0_2.OPT_IN)
    } else {
      w0_2.m(y0_2.OPT_OUT)
    }
  }

  override fun flush() {
    w0_2.j()
  }
}
