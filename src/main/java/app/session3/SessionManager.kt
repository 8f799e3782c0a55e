/*
 * Fetches the shared LocalizedItem on the first flush and updates it when shouldUpdate says so,
 * swallowing any exception from either step.
 */
package app.session3

import app.session.LocalizedItem

object SessionManager {

    lateinit var sharedSessionRepository: LocalizedItem

    @JvmStatic
    fun flush() {
        try {
            if (!this::sharedSessionRepository.isInitialized) sharedSessionRepository = LocalizedItem.getInstance()
            if (sharedSessionRepository.shouldUpdate()) sharedSessionRepository.update()
        } catch (e: Exception) {
        }
    }
}
