package app.bridges

import app.data.api.Refreshable
import app.session.SessionResettable
import app.startup.ServiceLocator

/**
 * Resets the session when a refresh is requested.
 * The session service is looked up on each call.
 */
internal class SessionBridge : Refreshable {

    /**
     * Looked up on every call rather than held, so refresh acts on whatever session service the
     * locator returns at that moment.
     */
    private fun getSessionManager(): SessionResettable = ServiceLocator.getSessionResettableService()

    override fun refresh() {
        getSessionManager().reset()
    }
}
