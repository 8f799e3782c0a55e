/*
 * Serves as the app's WebNavigator by forwarding URL opening and back-enable changes straight to
 * RiskifiedService.
 */
package app.bridges

import app.store2.WebNavigator
import fraud.RiskifiedService

class RiskifiedBridge(private val riskifiedService: RiskifiedService) : WebNavigator {
    override fun openUrl(urlPath: String) {
        riskifiedService.openUrl(urlPath)
    }

    override fun setBackEnabled(enabled: Boolean) {
        riskifiedService.setBackEnabled(enabled)
    }
}
