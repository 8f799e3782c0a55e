/*
 * Describes one blog post as decoded from JSON, mapping snake_case keys onto Kotlin property
 * names. Every property has a default, so a payload that omits a key still decodes. The premium
 * flag and position are read through custom serializers from app.serializers rather than the
 * built-in ones. A missing position falls back to Int.MAX_VALUE, which is greater than any
 * position actually given.
 */
package api.models

import app.serializers.BooleanStringSerializer
import app.serializers.IntStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the default serial name, which is the fully qualified class
 * name, so changing it changes the identifier the serialization format sees for this type.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.BlogPostResponse")
data class BlogPostResponse(
    val title: String? = null,
    @SerialName("short_content")
    val content: String? = null,
    @SerialName("featured_image")
    val imageUrl: String? = null,
    @SerialName("featured_img_alt")
    val imageContentDescription: String? = null,
    @SerialName("categories_text")
    val category: String? = null,
    @SerialName("post_url")
    val url: String? = null,
    val tags: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    @Serializable(with = BooleanStringSerializer::class)
    @SerialName("is_premium")
    val isPremium: Boolean = false,
    @Serializable(with = IntStringSerializer::class)
    val position: Int = Int.MAX_VALUE,
    @SerialName("publish_time")
    val publishTime: String? = null,
    @SerialName("promotion_name")
    val promotionName: String? = null,
    @SerialName("promotion_id")
    val promotionId: String? = null,
    @SerialName("promotion_type")
    val promotionType: String? = null,
    @SerialName("banner_format")
    val bannerFormat: String? = null,
    @SerialName("creative_name")
    val creativeName: String? = null,
    @SerialName("creative_slot")
    val creativeSlot: String? = null,
)
