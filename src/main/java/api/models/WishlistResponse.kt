/*
 * Maps snake_case JSON keys to camelCase properties, and parses last_update with
 * LocalDateTimeSerializer.
 */
package api.models

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id, name, last_update, items_count and items are required; the filtered count and the sharing
 * fields become null when absent.
 */
@Serializable
data class WishlistResponse(
    val id: Int,
    val name: String,
    @SerialName("last_update")
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastUpdate: LocalDateTime,
    @SerialName("items_count")
    val itemsCount: Int,
    @SerialName("total_filtered_items")
    val totalFilteredItems: Int? = null,
    val items: List<WishlistItem>,
    @SerialName("shareable_link")
    val shareableLink: String? = null,
    @SerialName("shared_by")
    val sharedBy: String? = null,
    @SerialName("is_shareable")
    val isShareable: Boolean? = null,
)
