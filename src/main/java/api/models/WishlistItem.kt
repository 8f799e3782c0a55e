/*
 * Wishlist entry whose added_at value is parsed into a LocalDateTime by LocalDateTimeSerializer.
 */
package api.models

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only product has a default, so only it may be omitted; description must appear, though its value
 * may be null.
 */
@Suppress("UnsafeCallOnNullableType")
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.WishlistItem")
data class WishlistItem(
    val id: Int,
    val description: String?,
    val rating: Int,
    @SerialName("product_id")
    val productId: Int,
    @Serializable(with = LocalDateTimeSerializer::class)
    @SerialName("added_at")
    val addedAt: LocalDateTime,
    val product: WishlistProduct? = null,
)
