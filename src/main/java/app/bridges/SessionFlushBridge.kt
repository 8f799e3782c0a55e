/*
 * Implements reset by shutting down the Shutdownable service, which is fetched from ServiceLocator
 * again on each read of the property.
 */
package app.bridges

import app.data.api.Resettable
import app.session.Shutdownable
import app.startup.ServiceLocator

class SessionFlushBridge : Resettable {

    private val shutdownable: Shutdownable
        get() {
            return ServiceLocator.getShutdownableService()
        }

    override fun reset() {
        shutdownable.shutdown()
    }
}
