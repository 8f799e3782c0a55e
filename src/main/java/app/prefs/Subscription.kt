/*
 * Handle for an active observation, ended by calling deactivate.
 */
package app.prefs

interface Subscription {
    fun deactivate()
}
