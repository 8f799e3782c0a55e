/*
 * Pairs an accessibility label with an action that returns a Boolean.
 */
package app.pilot.accessibility

data class PilotAccessibilityAction(val label: String, val action: () -> Boolean)
