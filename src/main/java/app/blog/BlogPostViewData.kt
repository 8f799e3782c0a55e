/*
 * Immutable data for one blog post as the UI shows it. The promotion and creative fields default
 * to null, so plain posts can leave them out.
 */
package app.blog

data class BlogPostViewData(
    val title: String,
    val content: String?,
    val imageUrl: String?,
    val imageContentDescription: String?,
    val category: String?,
    val url: String,
    val isPremium: Boolean,
    val promotionName: String? = null,
    val promotionId: String? = null,
    val promotionType: String? = null,
    val bannerFormat: String? = null,
    val creativeName: String? = null,
    val creativeSlot: String? = null,
)
