/*
 * Lets the cocktail detail screen close, share a cocktail by name and link, or open search
 * results.
 */
package app.cocktail

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import itemlist.SearchResultsNavigationData

interface CocktailDetailNavigator : CloseableNavigation {
    fun shareCocktail(name: String, sharingUrl: String)
    fun navigate(navigationData: SearchResultsNavigationData)
}
