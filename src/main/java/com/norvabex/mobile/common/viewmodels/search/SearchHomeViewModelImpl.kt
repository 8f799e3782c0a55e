/*
 * Builds the search home screen from a translated toolbar title and three child view models made
 * by the factory. The category children get a lambda returning this instance as their delegate, so
 * category taps come back here to be routed to the navigation delegate and logged.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.norvabex.mobile.common.viewmodels.shared.DefaultVMDToolbarViewModelImpl
import environment.AppMode
import app.catalog.ViewModelFactory
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import app.translation.TranslationKey as LocalizedStringKey
import app.store2.AnalyticsTracker as AnalyticsServiceBridge
import config.AppEnvironment

internal class SearchHomeViewModelImpl(
    private val navigationDelegateProvider: () -> NavigationDelegate?,
    coroutineScope: CoroutineScope,
    i18N: I18n,
    viewModelFactory: ViewModelFactory,
    environment: AppEnvironment,
    private val analyticsServiceBridge: AnalyticsServiceBridge
) : VMDViewModelImpl(coroutineScope),
    SearchHomeViewModel,
    FeaturedCategoriesDelegate,
    DradaDorCategoriesDelegate {

    /**
     * Read once at construction, so every later category navigation passes this same flag.
     */
    private val isKioskBuild: Boolean = environment.appMode() == AppMode.KIOSK

    override val toolbar: DefaultVMDToolbarViewModelImpl = DefaultVMDToolbarViewModelImpl(
        title = text(i18N.translate(LocalizedStringKey.SEARCH_TITLE)),
        coroutineScope = coroutineScope
    )

    override val searchSectionsViewModel: SearchSectionsViewModel =
        viewModelFactory.createSearchSectionsViewModel(navigationDelegateProvider, coroutineScope, analyticsServiceBridge)

    /**
     * The lambda returns this instance, which implements both category delegate interfaces.
     */
    override val featuredCategoriesViewModel: FeaturedCategoriesViewModel =
        viewModelFactory.createFeaturedCategoriesViewModel({ this }, coroutineScope)

    override val dradaDorCategoriesViewModel: DradaDorCategoriesViewModel =
        viewModelFactory.createDradaDorCategoriesViewModel({ this }, coroutineScope)

    /**
     * Runs the first DradaDor category's own action, so an empty list or a null actionBlock makes
     * this a no-op.
     */
    override fun navigateToDradaDor() {
        dradaDorCategoriesViewModel.dradaDorCategories.firstOrNull()?.actionBlock?.invoke()
    }

    override fun navigateToSearchCategory(viewData: SearchCategoryViewData) {
        onCategorySelected(viewData)
    }

    /**
     * The qualified super call picks SearchHomeViewModel's implementation among the inherited
     * members, and onDisappear does the same.
     */
    override fun onAppear() {
        super<SearchHomeViewModel>.onAppear()
    }

    override fun onCategorySelected(searchCategoryViewData: SearchCategoryViewData) {
        // With no navigation delegate the method returns before tracking, so that selection is
        // never logged.
        val navigationDelegate = navigationDelegateProvider() ?: return
        when (searchCategoryViewData.type) {
            // These three types open a product list, and every other type goes through
            // navigateToCategory with the kiosk flag.
            SearchCategoryType.BIO, SearchCategoryType.ESPACE_QUEBEC, SearchCategoryType.PRODUCT ->
                navigationDelegate.navigateToProductList(searchCategoryViewData)

            else -> navigationDelegate.navigateToCategory(searchCategoryViewData, isKioskBuild)
        }
        analyticsServiceBridge.trackSelection(searchCategoryViewData.analyticsName)
    }

    override fun onDisappear() {
        super<SearchHomeViewModel>.onDisappear()
    }
}
