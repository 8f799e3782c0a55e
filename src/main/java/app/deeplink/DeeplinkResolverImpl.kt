/*
 * Turns an incoming link string into a navigation Destination for the app. resolve parses the
 * string and picks a handler by scheme: http and https links go to handleWebLink, which reads the
 * path segments, and shopapp links go to handleDeeplink, which treats the host as a command.
 * Search destinations get their criteria from the two factories, and the milestone URL is fetched
 * through its use case. Every rejected link is reported to the error listener through
 * reportUnsupported and becomes Destination.Invalid, so callers always receive a Destination
 * rather than an exception from this class.
 */
package app.deeplink

import app.callback2.ErrorListener
import app.catalog.CriteriaFactory
import app.catalog.DeeplinkSearchCriteriaFactory
import app.deeplink.Destination.NavigationSource
import app.milestone.MilestoneUrlUseCase
import app.store2.EnvironmentBridge
import app.store2.SearchFeature
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.util.toMap
import itemlist.SearchResultsNavigationData
import search.viewdata.Catalog
import search.viewdata.ItemCategory
import search.viewdata.ProductAttribute
import search.viewdata.isDradaDor

/**
 * Holds no mutable state; every call works only on its argument and the injected collaborators, so
 * one instance can resolve links concurrently.
 */
internal class DeeplinkResolverImpl(
    private val crashReportingService: ErrorListener,
    private val searchCriteriaFactory: CriteriaFactory,
    private val deeplinkSearchCriteriaFactory: DeeplinkSearchCriteriaFactory,
    private val milestoneUrlUseCase: MilestoneUrlUseCase,
    private val environment: EnvironmentBridge,
) : DeeplinkResolver {

    /**
     * Checks run from cheapest to costliest: blank input, then parsing, then the scheme; a null
     * from parse or from resolveScheme ends in Invalid with a reason naming the failed step.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override suspend fun resolve(deeplink: String): Destination {
        if (deeplink.isBlank()) {
            return reportUnsupported(deeplink, reason = "Blank URI")
        }

        val uri = parse(deeplink) ?: return reportUnsupported(deeplink, reason = "Invalid URL")

        return when (uri.resolveScheme()) {
            NavigationSource.WEB -> uri.handleWebLink()
            NavigationSource.DEEPLINK -> uri.handleDeeplink()
            else -> reportUnsupported(
                deeplink,
                reason = "Unsupported scheme",
            )
        }
    }

    private suspend fun Url.handleWebLink(): Destination {
        // Bare links on the app's own host such as "/", "/en" or "/home/" lead to Home; links to
        // other hosts skip this check and go through the generic path rules below.
        if (host == WebAppHost) {
            // The first path segment is always empty because the path starts with "/"
            val segments = pathSegments.drop(1).filter { it.isNotEmpty() }
            when {
                segments.isEmpty() -> {
                    return Destination.Home
                }
                segments.size == 1 && segments[0] in listOf("home", "en", "fr") -> {
                    return Destination.Home
                }
            }
        }

        // With an http link the path segment at index 0 is empty, so index 1 is the first real
        // segment; a link with no path at all has nothing there and becomes Invalid.
        val language = pathSegments.getOrNull(1)
            ?: return Destination.Invalid
        // Skip the language segment when the link has one
        val offset = if (language != "fr" && language != "en") 1 else 2
        val base = pathSegments.getOrNull(offset)
            ?: return Destination.Invalid
        // Joins the whole path after the language, so multi-segment keys like
        // "content/keyword/cocktails" can be matched as one string.
        val path = pathSegments.subList(offset, pathSegments.size).joinToString("/")

        // The branches are tried in order, so a numeric first segment is always read as a product
        // id before any list of names is checked.
        return when {
            digitsPattern matches base -> Destination.ProductDetail(
                productId = base,
                navigateToReviews = reviewPaths.contains(fragment),
            )
            base in productPaths -> handleProducts(offset)
            base in recipePaths -> handleRecipes()
            base in cocktailSegment -> handleCocktails()
            path in cocktailPaths -> Destination.SearchCocktail
            path in cellierPaths ->
                Destination.ProductsWithSearchParams(
                    deeplinkSearchCriteriaFactory.createCategoryCriteria(
                        Catalog.PRODUCT,
                        environment.cellierNewProductsCategory(),
                    ),
                )
            base in espaceQuebecPaths ->
                Destination.ProductsWithSearchParams(
                    deeplinkSearchCriteriaFactory.createCategoryCriteria(
                        Catalog.PRODUCT,
                        environment.espaceQuebecCategory(),
                    ),
                )
            base in promotionPaths ->
                Destination.ProductsWithSearchParams(
                    deeplinkSearchCriteriaFactory.createCategoryCriteria(
                        Catalog.PRODUCT,
                        environment.getPromotionsCategoryId(),
                    ),
                )
            base in dradaDorPaths -> Destination.DradaDor
            base in featuredPaths -> Destination.SearchProducts
            base in evriRelPaths -> Destination.PrisaRio
            base == "store" -> {
                // Only a digit string is kept as the store id, so "/store/abc" opens the locator
                // with a null id.
                val storeId = pathSegments.getOrNull(offset + 1)
                    ?.takeIf { optionalDigitsPattern matches it }
                Destination.StoreLocator(storeId)
            }
            base == "inspire" -> handleInspireLink(offset)
            base == "customer" -> {
                // The customer action is read two segments past base, so "/customer/account/login"
                // yields Login; the segment in between is not checked.
                when (pathSegments.getOrNull(offset + 2)) {
                    "create" -> Destination.CreateAccount
                    "login" -> Destination.Login
                    else -> reportUnsupported(
                        uri = toString(),
                        reason = "Unsupported customer zone link",
                    )
                }
            }
            base == "wishlist" -> {
                val part1 = pathSegments.getOrNull(offset + 1)
                val part2 = pathSegments.getOrNull(offset + 2)
                val part3 = pathSegments.getOrNull(offset + 3)
                val part4 = pathSegments.getOrNull(offset + 4)
                // Only the exact shape "/wishlist/shared/index/code/<code>" opens a shared list
                // with that code; any other wishlist path falls back to the user's own favorites.
                if (part1 == "shared" && part2 == "index" && part3 == "code" && part4 != null) {
                    Destination.SharedFavoriteList(part4)
                } else {
                    Destination.Favorites
                }
            }
            else -> reportUnsupported(uri = toString(), reason = "Unsupported web link")
        }
    }

    private suspend fun Url.handleDeeplink(): Destination {
        return when (host) {
            "localhost" -> Destination.Home

            "storelocator" -> {
                // A store id here is taken as given, with no digit check, unlike the web store
                // link.
                pathSegments.getOrNull(1)
                    ?.let { Destination.StoreLocator(it) }
                    ?: Destination.StoreLocator()
            }

            "products" -> {
                val productCode = pathSegments.getOrNull(1)
                if (productCode != null) {
                    Destination.ProductDetail(productCode)
                } else {
                    // With no product code, the query parameters alone make up the search
                    // criteria.
                    val parameters = this.parameters.toMap()
                    val searchCriteria = deeplinkSearchCriteriaFactory
                        .createFromParameters(Catalog.PRODUCT, parameters)
                    // Criteria that isDradaDor accepts are sent to the private-import catalog as a
                    // select-by-link search rather than as a plain product search.
                    if (searchCriteria.isDradaDor()) {
                        val searchResultsNavigationData = SearchResultsNavigationData(
                            searchResults = listOf(
                                SearchResultsNavigationData.SearchResults(
                                    searchCriteria = searchCriteria,
                                    catalog = Catalog.PRIVATE_IMPORT_PRODUCT,
                                ),
                            ),
                            searchFeature = SearchFeature.SELECT_BY_LINK,
                            initialCatalog = Catalog.PRIVATE_IMPORT_PRODUCT,
                        )
                        Destination.DradaDorProductsWithSearchParams(
                            navigationData = searchResultsNavigationData,
                        )
                    } else {
                        Destination.ProductsWithSearchParams(searchCriteria)
                    }
                }
            }

            "recipes" -> handleRecipes()

            "cocktails" -> handleCocktails()

            "settings" -> Destination.Settings

            "login" -> Destination.Login

            "home" -> Destination.Home

            "inspirecardshow" -> Destination.DalleLiaShow

            "inspirecardmanage" -> Destination.DalleLiaManage

            "myoffers" -> Destination.MyOffers

            "createaccount" -> Destination.CreateAccount

            "purchasehistory" -> Destination.PurchaseHistory

            "ixnelix" -> Destination.IxneLix

            "fentavik" -> Destination.FentaVik

            "favorites" -> Destination.Favorites

            "searchCellier" ->
                Destination.ProductsWithSearchParams(
                    deeplinkSearchCriteriaFactory.createCategoryCriteria(
                        Catalog.PRODUCT,
                        environment.cellierNewProductsCategory(),
                    ),
                )

            "searchEspaceQuebec" ->
                Destination.ProductsWithSearchParams(
                    deeplinkSearchCriteriaFactory.createCategoryCriteria(
                        Catalog.PRODUCT,
                        environment.espaceQuebecCategory(),
                    ),
                )

            "search" -> Destination.SearchProducts

            "searchCocktail", "searchCocktails" -> Destination.SearchCocktail

            "prisaRio" -> Destination.PrisaRio

            "searchRecipe", "searchRecipes" -> Destination.SearchRecipes

            "dradador" -> Destination.DradaDor

            "promotion" -> {
                // Uses the first productIds value: "123;456" becomes the skus ["123", "456"]; a
                // link without the parameter is reported as unsupported.
                parameters["productIds"]?.let {
                    val skus = it.split(semicolonPattern)
                    Destination.ProductsWithSearchParams(
                        searchCriteriaFactory.createSkuCriteria(ItemCategory.PRODUCT, skus),
                    )
                } ?: reportUnsupported(uri = toString(), reason = "Missing productIds")
            }

            "milestone" -> handleMilestone()

            else -> null
        }
            ?: reportUnsupported(uri = toString(), reason = "Unsupported command")
    }

    /**
     * Handles "/inspire/customer/<section>" links; any other shape, or an unknown section, is
     * reported as unsupported.
     */
    private fun Url.handleInspireLink(offset: Int): Destination {
        if (pathSegments.getOrNull(offset + 1) == "customer") {
            when (pathSegments.getOrNull(offset + 2)) {
                "zone" -> return Destination.MyOffers
                "pointsstatement" -> return Destination.FentaVik
                "purchasehistory" -> return Destination.PurchaseHistory
                "ixnelix" -> return Destination.IxneLix
            }
        }
        return reportUnsupported(uri = toString(), reason = "Unsupported inspire link")
    }

    /**
     * Fetches the milestone URL on each call; a null or blank result is reported and becomes
     * Invalid.
     */
    private suspend fun Url.handleMilestone(): Destination {
        val milestoneUrl = milestoneUrlUseCase.execute()
        return if (!milestoneUrl.isNullOrBlank()) {
            Destination.Milestone(milestoneUrl)
        } else {
            reportUnsupported(uri = toString(), reason = "Milestone URL is unavailable")
        }
    }

    /**
     * Passes all query parameters to the cocktail catalog criteria; path segments are not used.
     */
    private suspend fun Url.handleCocktails(): Destination.CocktailsWithSearchParams {
        val parameters = this.parameters.toMap()
        val searchCriteria = deeplinkSearchCriteriaFactory
            .createFromParameters(Catalog.COCKTAIL, parameters)
        return Destination.CocktailsWithSearchParams(searchCriteria)
    }

    /**
     * Same as handleCocktails but for the recipe catalog.
     */
    private suspend fun Url.handleRecipes(): Destination.RecipesWithSearchParams {
        val parameters = this.parameters.toMap()
        val searchCriteria = deeplinkSearchCriteriaFactory
            .createFromParameters(Catalog.RECIPE, parameters)
        return Destination.RecipesWithSearchParams(searchCriteria)
    }

    /**
     * offset points at the products segment itself, so offset + 1 is the next segment: a digit
     * string there opens product detail, and anything else becomes a category search.
     */
    private suspend fun Url.handleProducts(offset: Int): Destination {
        val productCode = pathSegments.getOrNull(offset + 1)
        if (productCode != null && digitsPattern matches productCode) {
            return Destination.ProductDetail(
                productId = productCode,
                navigateToReviews = reviewPaths.contains(fragment),
            )
        }
        val parameters = mutableMapOf<String, List<String>>()
        // The category path starts at base itself, so "/en/products/wine/red" gives
        // "products/wine/red".
        getPathFrom(offset)
            ?.also { parameters[ProductAttribute.CATEGORY_PATH.key] = listOf(it) }
        // putAll runs after the category path is set, so a query parameter with the category-path
        // key replaces the value taken from the path.
        parameters.putAll(this.parameters.toMap())
        val searchCriteria = deeplinkSearchCriteriaFactory
            .createFromParameters(Catalog.PRODUCT, parameters)
        return Destination.ProductsWithSearchParams(searchCriteria)
    }

    /**
     * Always returns Invalid, so each unsupported branch can report and return in a single
     * expression.
     */
    private fun reportUnsupported(uri: String, reason: String): Destination {
        crashReportingService.onError(InvalidDeeplinkException(uri, reason))
        return Destination.Invalid
    }

    /**
     * Maps the URL protocol to a handler kind; any other scheme gives null, which resolve reports
     * as unsupported.
     */
    private fun Url.resolveScheme(): NavigationSource? = when (protocol) {
        URLProtocol.HTTP,
        URLProtocol.HTTPS,
        -> NavigationSource.WEB
        // URLProtocol is a data class, so a parsed link matches only with the name "shopapp" and
        // default port 0.
        AppScheme -> NavigationSource.DEEPLINK
        else -> null
    }

    // Joins the path segments from startIndex to the end with "/"
    private fun Url.getPathFrom(startIndex: Int): String? {
        // Returns null when startIndex is past the last segment. For the segments ["", "en",
        // "products", "wine"] and startIndex 2 the result is "products/wine".
        var path = pathSegments.getOrNull(startIndex) ?: return null
        for (segment in pathSegments.drop(startIndex + 1)) {
            path = "$path/$segment"
        }
        return path
    }

    companion object {

        private const val WebAppHost = "app.shopapp.example"

        private val AppScheme = URLProtocol("shopapp", 0)

        /**
         * Used with the infix matches, which must cover the whole string: "123" matches, "12a"
         * does not.
         */
        private val digitsPattern = Regex("[0-9]+")
        /**
         * Also matches an empty string, so an empty store segment passes the check in the store
         * branch.
         */
        private val optionalDigitsPattern = Regex("[0-9]*")
        /**
         * Compared with the joined path after the language, not with a single segment.
         */
        private val cocktailPaths = listOf("contenu/mot-cle/espace-cocktail", "content/keyword/cocktails")
        private val cellierPaths = listOf("nouveautes/nouveautes-cellier", "new-products/cellier-new-products")
        private val espaceQuebecPaths = listOf("espace-quebec")
        private val evriRelPaths = listOf("pastille-gout-fr", "all-taste-tags")
        private val promotionPaths = listOf("promotions")
        private val dradaDorPaths = listOf("importation-privee", "private-import")
        private val featuredPaths = listOf("vedette", "featured")
        private val cocktailSegment = listOf("cocktails")
        private val recipePaths = listOf("recipes", "recettes")
        private val productPaths = listOf("produits", "products")
        /**
         * Compared with the URL fragment rather than a path segment.
         */
        private val reviewPaths = listOf("review-form-container", "customer-reviews")

        /**
         * Splits the productIds value in the promotion command.
         */
        val semicolonPattern = Regex(";")
        val doubleDashPattern = Regex("--")
        val joinSeparator = "_"
    }
}
