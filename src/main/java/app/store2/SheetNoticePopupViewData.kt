/*
 * Describes a notice popup by its type plus optional image, id, action, label, title and
 * description fields.
 */
package app.store2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name identifies this type in polymorphic payloads, and the `type` property is
 * read and written under the key "popupType".
 */
@Serializable
@SerialName("com.norvabex.mobile.common.bridges.SheetNoticePopupViewData")
data class SheetNoticePopupViewData(
    @SerialName("popupType")
    val type: PopupType,
    val imageUrl: String?,
    val id: String?,
    val ctaUrl: String?,
    val ctaLabel: String?,
    val dismissLabel: String?,
    val title: String?,
    val description: String?,
    val lottieId: String?,
) : PopupMessageViewData
