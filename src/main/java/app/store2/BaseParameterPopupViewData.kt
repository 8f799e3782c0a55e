package app.store2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A base data class for a popup that is driven by a [PopupType].
 *
 * This class is intended to be used for popups that are identified by a
 * type only and carry no further data fields.
 *
 * @property type The [PopupType] that identifies the nature of the popup.
 */
@Serializable
@SerialName("com.example.mobile.common.bridges.BaseParameterPopupViewData")
data class BaseParameterPopupViewData(
    val type: PopupType
) : PopupMessageViewData
