/*
 * A store's picked SKUs and their pick time, decoded from snake_case JSON keys.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present for decoding to succeed.
 */
@Suppress("UnsafeCallOnNullableType")
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.RandomizedTopPicks")
data class RandomizedTopPicks(
    @SerialName("store_id")
    val storeId: String,
    @SerialName("selected_skus")
    val selectedSkus: List<String>,
    @SerialName("randomized_at")
    val randomizedAt: Long,
)
