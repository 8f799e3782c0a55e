/*
 * Exposes the featured-cocktails configuration as a flow of nullable values.
 */
package repositories.cocktail

import app.member.MobileConfigSystemParameter
import kotlinx.coroutines.flow.Flow

interface FeaturedCocktailRepository {

    fun getFeaturedCocktails(): Flow<MobileConfigSystemParameter?>
}
