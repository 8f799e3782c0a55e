/*
 * Adds a loading flag, exposed as a state flow, to the shared button model. The other properties
 * pass straight to ButtonModel and default to enabled with no accessibility info.
 */
package com.norvabex.mobile.common.viewmodels.shared

import app.pilot.accessibility.PilotAccessibilityInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel

open class ActionButtonState<out T>(
    open val isLoading: StateFlow<Boolean> = MutableStateFlow(false),
    override val content: StateFlow<T>,
    override val isEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    override val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = MutableStateFlow(null),
    override val action: () -> Unit,
) : ButtonModel<T>(content, isEnabled, accessibilityInfo, action)
