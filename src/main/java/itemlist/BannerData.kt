/*
 * Serializable banner with an optional title and subtitle, each holding text and optional colors.
 */
package itemlist

import kotlinx.serialization.Serializable

@Serializable
data class BannerData(
    val title: Content?,
    val subtitle: Content?,
) {
    @Serializable
    data class Content(
        val text: String,
        val backgroundColor: String?,
        val textColor: String?,
    )
}
