/*
 * Forwards the analytics opt-in choice to an AnalyticsService fetched from ServiceLocator on every
 * call, never cached.
 */
package app.bridges

import app.data.api.Enableable
import app.session.AnalyticsService
import app.startup.ServiceLocator

class AnalyticsOptInBridge : Enableable {
    private val analyticsSettings: AnalyticsService
        get() = ServiceLocator.getAnalyticsService()

    override fun setEnabled(optIn: Boolean) {
        analyticsSettings.setEnabled(optIn)
    }
}
