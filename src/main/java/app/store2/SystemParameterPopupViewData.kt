/*
 * Carries a popup type with a required title and message, serialized under a fixed qualified name
 * and visible only inside its module.
 */
package app.store2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.bridges.SystemParameterPopupViewData")
internal data class SystemParameterPopupViewData(
    val type: PopupType,
    val title: String,
    val message: String,
) : PopupMessageViewData
