/*
 * Declares a single setter that turns an implementer's enabled state on or off.
 */
package app.store2

interface Switchable {
    fun setEnabled(enabled: Boolean)
}
