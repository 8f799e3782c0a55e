/*
 * Replaces a composable's semantics with the fields of a PilotAccessibilityInfo: content
 * description, test tag, a labeled click and custom actions. With null info the modifier comes
 * back unchanged, so the element keeps its existing semantics.
 */
package app.accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.testTag
import app.pilot.accessibility.PilotAccessibilityInfo

fun Modifier.applyAccessibilityInfo(accessibilityInfo: PilotAccessibilityInfo?): Modifier {
    return if (accessibilityInfo != null) {
        // Clearing drops the semantics of all children, so a screen reader treats the element as
        // one node that carries only what is set below.
        clearAndSetSemantics {
            if (accessibilityInfo.label != null) {
                contentDescription = accessibilityInfo.label
            }
            
            if (accessibilityInfo.identifier != null) {
                testTag = accessibilityInfo.identifier
            }
            
            // A hint alone still registers a click with that label and a null action.
            if (accessibilityInfo.hint != null || accessibilityInfo.action != null) {
                onClick(
                    label = accessibilityInfo.hint,
                    action = accessibilityInfo.action
                )
            }
            
            // An empty list sets an empty set of custom actions rather than leaving the property
            // unset.
            val customActions = accessibilityInfo.customActions.map { 
                CustomAccessibilityAction(it.label, it.action) 
            }
            this.customActions = customActions
        }
    } else {
        this
    }
}
