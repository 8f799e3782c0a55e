/*
 * Starts the real application under Robolectric so that its Koin container exists, takes
 * ViewModelFactory from it, and calls each factory method with small valid arguments. Every build
 * runs on its own and each failure is recorded with its innermost cause. One assertion therefore
 * lists every view model that cannot be built, rather than stopping at the first. A last check
 * builds a search field with distinct callbacks and shows that a focus change reaches the third.
 * The class resets the process before it runs and stops Koin after.
 */
package app.catalog

import com.norvabex.android.SAQApplication
import app.inspire3.InspireTransaction
import app.inspire3.PointsMovementType
import app.inspire3.PurchaseChannel
import app.kiosk.search.ProductSearchResultsTabNavigationData
import app.store2.SearchFeature
import app.transactions.TransactionItemViewData
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import favorite.detail.FavoriteListDetailNavigationData
import inspire.productlist.InspireProductListNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.search.SearchToken
import registration.success.RegistrationSuccessNavigationData
import search.filter.ItemFiltersNavigationData
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchSuggestionsNavigationData
import search.viewdata.CocktailViewData
import search.viewdata.ItemCategory
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Koin, as the Application starts it, builds every view model that the screens ask ViewModelLocator for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ViewModelLocatorTest {
    companion object {
        // StartTest's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        /**
         * Stopping Koin lets the next class start its own container.
         */
        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun eachViewModelIsBuiltFromItsParameters() {
        // The factory comes from the container the application started; GlobalContext.get fails if
        // none is running.
        val factory = GlobalContext.get().get<ViewModelFactory>()
        // Shared by every builder that takes a scope, and cancelled once all builds are done.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The smallest criteria, with no filters and no sort order, reused by every search
        // builder.
        val criteria = SearchCriteria(filters = emptyList(), sortOrder = emptyList())
        val token = SearchToken.newToken()
        // The points add up: a total of 10 is 2 bonus plus 8 base.
        val transaction = InspireTransaction(PointsMovementType.ACCUMULATION, pointsTotal = 10, totalBonisPoints = 2,
            totalBasePoints = 8, eligibleDollarAmount = 4.0, salesChannel = PurchaseChannel.STORE)
        // Each entry wraps its build in a lambda, so one failure does not stop the others. mapOf
        // keeps insertion order, so failures are reported in this order. The last entry asks Koin
        // directly for the shop view model instead of going through the factory.
        val builds = mapOf<String, () -> Any>(
            "offers" to { factory.offersViewModel(emptyList(), emptyList()) },
            "banner" to { factory.bannerViewModel(ProductSearchResultsTabNavigationData(TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_NAP,
                TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_NAP, criteria, criteria, token, null, {}, SearchFeature.REFINE_BY_CATEGORY)) },
            "bannerSearch" to { factory.bannerSearchViewModel(criteria, token, ProductType.REGULAR_PRODUCT, SearchFeature.REFINE_BY_CATEGORY, flowOf(null)) },
            "card" to { factory.cardViewModel(FavoriteListDetailNavigationData(token, "1")) },
            "textField" to { factory.textFieldViewModel() },
            "noResults" to { factory.noResultsViewModel() },
            "storeLocator" to { factory.storeLocatorViewModel() },
            "purchaseHistory" to { factory.purchaseHistoryViewModel(TransactionItemViewData("1", "2024-01-01", null, null, emptyList())) },
            "error" to { factory.errorViewModel(ErrorNavigationData.create()) },
            "exclusiveOffers" to { factory.exclusiveOffersViewModel(emptyList()) },
            "searchField" to { factory.searchFieldViewModel("", {}, {}, {}, flowOf(false)) },
            "filter" to { factory.filterViewModel() },
            "wishlist" to { factory.wishlistViewModel() },
            "offersPage" to { factory.offersPageViewModel() },
            "napOffers" to { factory.napOffersViewModel(emptyList()) },
            "searchSuggestion" to { factory.searchSuggestionViewModel(flowOf(ItemFiltersNavigationData(criteria, ItemCategory.PRODUCT, token))) },
            "pointsDetail" to { factory.pointsDetailViewModel(SearchSuggestionsNavigationData(criteria)) },
            "pointsSummary" to { factory.pointsSummaryViewModel(SearchBarNavigationData("", criteria)) },
            "cocktailCard" to { factory.cocktailCardViewModel(CocktailViewData("1", "name", null, emptyList())) },
            "forgotPassword" to { factory.forgotPasswordViewModel(app.forgotpassword.NavigationData("a@b.c"), { null }, scope) },
            "dialog" to { factory.dialogViewModel(DialogNavigationData.createSample(), scope) },
            "searchFilter" to { factory.searchFilterViewModel(flowOf(criteria), token) },
            "searchResults" to { factory.searchResultsViewModel(flowOf(criteria), ItemCategory.PRODUCT, token) },
            "navigation" to { factory.navigationViewModel(InspireProductListNavigationData(emptyList())) },
            "multiProducts" to { factory.multiProductsViewModel(MultiProductsNavigationData(emptyList()), { null }, scope) },
            "registrationSuccess" to { factory.registrationSuccessViewModel(RegistrationSuccessNavigationData(destination = RegistrationInspireNavigationData.Destination.HOME), { null }, scope) },
            "registrationInspire" to { factory.registrationInspireViewModel(RegistrationInspireNavigationData(), { null }, scope) },
            "inspireTransactionItem" to { factory.inspireTransactionItemViewModel(transaction, { null }, scope) },
            "fentaVik" to { factory.fentaVikViewModel({ null }, scope) },
            "emptyFentaVik" to { factory.emptyFentaVikViewModel({ null }, scope) },
            "points" to { factory.pointsViewModel(PointsNavigationData(10, "points"), scope) },
            "pointsSection" to { factory.pointsSectionViewModel(PointsSectionNavigationData(2, emptyList(), 8, 4.0), scope) },
            "noInternet" to { factory.noInternetViewModel(scope) },
            "shop (MyOffersFragment)" to { GlobalContext.get().get<app.myoffers3.ShopViewModel>() },
        )
        // runCatching catches each failure, and generateSequence walks its cause chain to the last
        // exception. A report therefore reads as the name followed by the root message, not a
        // wrapper's message.
        val failures = builds.mapNotNull { (name, build) ->
            runCatching { build() }.exceptionOrNull()?.let { e -> "$name: ${generateSequence(e) { it.cause }.last().message}" }
        }
        // The search field's two one-argument callbacks differ only by their index in the holder.
        val focus = mutableListOf<Boolean>()
        // The second callback takes a String and the third a Boolean; the explicit type on the
        // first lambda keeps them apart.
        val searchField = factory.searchFieldViewModel("", { term: String -> term.length }, { focus += it }, {}, flowOf(false))
        // Setting focus calls the holder's focus callback with true, which the last assertion
        // checks.
        searchField.setFocused(true)
        // Cancelled before the assertions, so the scope stops even when one of them fails.
        scope.cancel()
        // An empty list means every build succeeded; otherwise the message names each failing
        // build.
        assertEquals(emptyList<String>(), failures)
        // A single true shows that the focus change reached the focus callback exactly once.
        assertEquals(listOf(true), focus)
    }
}
