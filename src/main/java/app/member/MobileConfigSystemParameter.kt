/*
 * Configuration entry with a required id, active flag, title and description, plus optional texts,
 * button, link, date range, product ids, display cap, image, options map and featured cocktail
 * sections.
 */
package app.member

data class MobileConfigSystemParameter(
    val id: String,
    val active: Boolean,
    val title: String,
    val description: String,
    val text2: String? = null,
    val text3: String? = null,
    val button: String? = null,
    val url: String? = null,
    val urlLabel: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val products: List<Int>? = null,
    val maxDisplayCount: Int? = null,
    val imageUrl: String? = null,
    val options: Map<String, String>? = null,
    val featuredCocktails: List<MobileConfigFeaturedCocktailSection>? = null
) {

    /**
     * One featured cocktail section, with its own active flag and dates.
     */
    data class MobileConfigFeaturedCocktailSection(
        val active: Boolean,
        val startDate: String?,
        val endDate: String?,
        val title: String?,
        val imageUrl: String?,
        val deeplink: String?
    )
}
