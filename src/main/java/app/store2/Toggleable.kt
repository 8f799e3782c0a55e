/*
 * Declares one enabled-state setter, named differently from Switchable's setter.
 */
package app.store2

interface Toggleable {
    fun setEnabledState(enabled: Boolean)
}
