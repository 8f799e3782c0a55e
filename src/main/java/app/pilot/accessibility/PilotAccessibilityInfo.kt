/*
 * Holds an optional label, identifier, hint and main action, plus custom actions that default to
 * an empty list.
 */
package app.pilot.accessibility

data class PilotAccessibilityInfo(
    val label: String? = null,
    val identifier: String? = null,
    val hint: String? = null,
    val action: (() -> Boolean)? = null,
    val customActions: List<PilotAccessibilityAction> = emptyList()
)
