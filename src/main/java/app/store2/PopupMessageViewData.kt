package app.store2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sealed interface representing data for UI popups.
 *
 * Implementations of this interface define the specific content of a
 * particular popup.
 */
@Serializable
@SerialName("com.example.mobile.common.bridges.PopupMessageViewData")
sealed interface PopupMessageViewData
