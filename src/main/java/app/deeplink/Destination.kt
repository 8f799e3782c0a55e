/*
 * Models every screen a deeplink can resolve to as one sealed hierarchy, so a when over
 * Destination must cover each case or add an else. Screens without parameters are data objects
 * whose toString yields their bare name. Screens needing input are data classes carrying ids,
 * search criteria or a URL. Invalid stands for a link that maps to no screen.
 */
package app.deeplink

import itemlist.SearchResultsNavigationData
import search.viewdata.SearchCriteria

sealed class Destination {
    /**
     * Overriding toString keeps log output to the bare name, as on each object below.
     */
    data object Home : Destination() {
        override fun toString(): String = "Home"
    }

    /**
     * navigateToReviews defaults to false, so ProductDetail(id) opens the product itself rather
     * than its reviews.
     */
    data class ProductDetail(
        val productId: String,
        val navigateToReviews: Boolean = false,
    ) : Destination()

    /**
     * Unlike the other search destinations, this one carries SearchResultsNavigationData rather
     * than SearchCriteria.
     */
    data class DradaDorProductsWithSearchParams(
        val navigationData: SearchResultsNavigationData,
    ) : Destination()

    data class ProductsWithSearchParams(
        val searchCriteria: SearchCriteria,
    ) : Destination()

    data class CocktailsWithSearchParams(
        val searchCriteria: SearchCriteria,
    ) : Destination()

    data class RecipesWithSearchParams(
        val searchCriteria: SearchCriteria,
    ) : Destination()

    data object SearchProducts : Destination() {
        override fun toString(): String = "SearchProducts"
    }

    data object SearchCocktail : Destination() {
        override fun toString(): String = "SearchCocktail"
    }

    data object SearchRecipes : Destination() {
        override fun toString(): String = "SearchRecipes"
    }

    data class Milestone(val url: String) : Destination()
    data object Login : Destination() {
        override fun toString(): String = "Login"
    }
    data object CreateAccount : Destination() {
        override fun toString(): String = "CreateAccount"
    }
    data object MyOffers : Destination() {
        override fun toString(): String = "MyOffers"
    }
    data object PurchaseHistory : Destination() {
        override fun toString(): String = "PurchaseHistory"
    }
    data object IxneLix : Destination() {
        override fun toString(): String = "IxneLix"
    }
    data object Settings : Destination() {
        override fun toString(): String = "Settings"
    }
    /**
     * A null storeId, the default, opens the locator without a preselected store.
     */
    data class StoreLocator(val storeId: String? = null) : Destination()
    data object PrisaRio : Destination() {
        override fun toString(): String = "PrisaRio"
    }
    data object Favorites : Destination() {
        override fun toString(): String = "Favorites"
    }
    data object DradaDor : Destination() {
        override fun toString(): String = "DradaDor"
    }
    data object FentaVik : Destination() {
        override fun toString(): String = "FentaVik"
    }
    data object DalleLiaShow : Destination() {
        override fun toString(): String = "DalleLiaShow"
    }
    data object DalleLiaManage : Destination() {
        override fun toString(): String = "DalleLiaManage"
    }
    data object Invalid : Destination() {
        override fun toString(): String = "Invalid"
    }
    data class SharedFavoriteList(val wishlistCode: String) : Destination()

    /**
     * The two origins a navigation can be tagged with, WEB or DEEPLINK.
     */
    enum class NavigationSource {
        WEB,
        DEEPLINK,
    }
}
