/*
 * Declares a source that exposes details as a flow of nullable featured-section view data.
 */
package app.cocktail2

import kotlinx.coroutines.flow.Flow

interface CocktailDetailSource {
    val details: Flow<FeaturedSectionViewData?>
}
