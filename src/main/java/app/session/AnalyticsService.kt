/*
 * Declares analytics opt-in, push token, event tracking and flush operations.
 */
package app.session

interface AnalyticsService {
    fun setEnabled(optIn: Boolean)
    fun setPushToken(token: String)
    fun trackEvent(pushToken: String, userKey: String, params: Map<String, Any>)
    fun flush()
}
