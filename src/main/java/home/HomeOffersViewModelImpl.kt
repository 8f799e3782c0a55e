/*
 * Builds the home screen's two offer sections as state flows from one category lookup and two
 * fixed product lists. The cart service's category result flow has its loading results dropped. It
 * is then mapped to search navigation data (or null) and held as productsFlow. Each value of
 * productsFlow rebuilds the tiles for offersData, which are combined with that data into a titled
 * section with a see-all button. The exclusiveOffersData list becomes tiles once and is wrapped
 * into a section that turns null when empty, while mode is derived from the product count of
 * offersContent.
 */
package home

import i18n.I18n
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.categories.SearchCategoryViewData
import app.favorite2.AddToFavoriteNavigationUseCase
import app.kiosk.search.ListNavigator
import app.startup.ServiceLocator
import result.dataOrNull
import app.store2.AnalyticsTracker
import app.store2.EnvironmentBridge
import app.store2.SearchFeature
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import flow.extensions.mapFlow
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import home.OffersViewModel.OffersContent
import home.OffersViewModel.OffersContent.OffersProductContent
import home.OffersViewModel.OffersDisplayMode
import itemlist.SearchResultsNavigationData
import itemlist.SearchResultsNavigationData.SearchResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import search.viewdata.Catalog
import search.viewdata.ProductViewData
import result.Result
import viewmodel.viewModelScope
import buttons.ButtonModel

/**
 * View model of the home offers sections: the regular offers and the exclusive offers.
 */
class HomeOffersViewModelImpl(
    i18N: I18n,
    private val analyticsServiceBridge: AnalyticsTracker,
    private val itemTileFactory: ContentViewModelFactory,
    private val environmentBridge: EnvironmentBridge,
    private val searchCriteriaFactory: CriteriaFactory,
    addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,
    private val offersData: List<ProductViewData>,
    private val exclusiveOffersData: List<ProductViewData>
) : OffersViewModel() {

    private val i18n = i18N
    /**
     * Latest navigation data built from the home category, or null before the first non-loading
     * result or when that result carries no urlPath; both the tile taps and the see-all button of
     * offersSection read it.
     */
    private val productsFlow: StateFlow<SearchResultsNavigationData?>

    /**
     * Tiles for offersData, rebuilt from scratch each time productsFlow emits, so every tile's tap
     * action holds the newest navigation data.
     */
    private val offersFlow: Flow<List<ActionButtonState<OffersProductContent>>>
    /**
     * Tiles for exclusiveOffersData; the upstream is flowOf over a fixed list, so this emits once
     * per collection.
     */
    private val exclusiveOffersFlow: Flow<List<ActionButtonState<OffersProductContent>>>

    /**
     * Never null: it starts from the placeholder section and is later replaced by the combined
     * result.
     */
    private val offersSection: StateFlow<OffersContent>
    /**
     * Null while nothing has been collected and whenever the exclusive product list is empty.
     */
    private val exclusiveSection: StateFlow<OffersContent?>

    override val mode: StateFlow<OffersDisplayMode>

    init {
        // The result type is a Flow of Result values, as ExclusiveOffersFlow's upstream requires;
        // it is looked up once per view model instance, with the id taken from environmentBridge.
        val categories =
            ServiceLocator.getCartService().getCategoryById(id = environmentBridge.getHomeCategoryId())
        // Loading results are filtered out before mapping, so productsFlow only changes on
        // non-loading results and otherwise keeps its last value, starting from null.
        productsFlow =
            ProductsMapFlow(
                ExclusiveOffersFlow(upstream = categories)
            ).stateInWhileSubscribed(viewModelScope, initialValue = null)

        offersFlow = OffersItemsFlow(productsFlow, addToFavoriteNavigationUseCase)
        exclusiveOffersFlow =
            MappedOffersFlow(
                upstream = flowOf(exclusiveOffersData),
                addToFavoriteNavigationUseCase = addToFavoriteNavigationUseCase
            )

        // combine waits for a value from both sides; productsFlow supplies its current value at
        // once, so the first real section follows the first offers list. Until then readers get
        // the placeholder from createOffersSection.
        offersSection =
            offersFlow
                .combine(productsFlow) { content, searchResults ->
                    OffersContent(
                        title = i18n.translate(TranslationKey.HOME_OFFERS_SECTION_TITLE),
                        products = content,
                        seeAllButton = createSeeAllButton(searchResults)
                    )
                }
                .stateInWhileSubscribed(viewModelScope, initialValue = createOffersSection())

        // Wraps each tile list in a section titled for exclusive offers, or emits null if the list
        // is empty.
        exclusiveSection =
            SectionFlow(
                upstream = exclusiveOffersFlow
            ).stateInWhileSubscribed(viewModelScope, initialValue = null)

        // Must come after exclusiveSection is assigned, because offersContent is a getter that
        // reads that field. Example: an empty exclusiveOffersData gives a null section and so
        // ONLY_OFFERS.
        mode = offersContent.mapFlow { it.toSectionType() }
    }

    /**
     * A getter with no backing field, which is what lets init read it before the declarations
     * below run; it hands out exclusiveSection, and exclusiveContent below holds offersSection.
     */
    override val offersContent: StateFlow<OffersContent?> get() = exclusiveSection
    override val exclusiveContent: StateFlow<OffersContent> = offersSection

    /**
     * Builds a fresh button for every section SectionCollector emits; its click handler is
     * onExclusiveSeeAllClick.
     */
    private fun createExclusiveSeeAllButton() =
        ButtonModel(
            content = stateFlowOf(i18n.translate(TranslationKey.HOME_OFFERS_EXCLUSIVE_SEE_ALL_BUTTON)),
            action = ::onExclusiveSeeAllClick
        )

    /**
     * Records the event through trackLogout and then navigates back; with a null
     * navigationDelegate only the tracking happens.
     */
    private fun onExclusiveSeeAllClick() {
        analyticsServiceBridge.trackLogout()
        navigationDelegate?.navigateBack()
    }

    /**
     * Captures the navigation data of the moment, so a button built while productsFlow is still
     * null stays inert even after data arrives, until the section is rebuilt.
     */
    private fun createSeeAllButton(navigationData: SearchResultsNavigationData?) =
        ButtonModel(
            content = stateFlowOf(i18n.translate(TranslationKey.HOME_OFFERS_SEE_ALL_BUTTON)),
            action = { onSeeAllClick(navigationData) }
        )

    /**
     * With null navigation data nothing happens, not even tracking; otherwise trackPageLeave runs
     * before openProductSearch.
     */
    private fun onSeeAllClick(navigationData: SearchResultsNavigationData?) {
        navigationData?.let {
            analyticsServiceBridge.trackPageLeave()
            navigationDelegate?.openProductSearch(it)
        }
    }

    /**
     * A null section counts as zero products via orEmpty. Example: 0 gives ONLY_OFFERS, 1 or 2
     * give OFFERS_AND_SINGLE_EXCLUSIVE_OFFERS, and 3 or more give OFFERS_AND_EXCLUSIVE_OFFERS.
     */
    private fun OffersContent?.toSectionType(): OffersDisplayMode =
        when (this?.products.orEmpty().size) {
            0 -> OffersDisplayMode.ONLY_OFFERS
            1, 2 -> OffersDisplayMode.OFFERS_AND_SINGLE_EXCLUSIVE_OFFERS
            else -> OffersDisplayMode.OFFERS_AND_EXCLUSIVE_OFFERS
        }

    /**
     * Placeholder shown before the combined offers arrive: NUMBER_ITEMS tiles plus a see-all
     * button that is disabled and whose action does nothing.
     */
    private fun createOffersSection(): OffersContent {
        return OffersContent(
            title = i18n.translate(TranslationKey.HOME_OFFERS_SECTION_TITLE),
            products =
                (0 until NUMBER_ITEMS).map {
                    // With NUMBER_ITEMS at 4, the placeholder ids are "0", "1", "2" and "3".
                    OffersProductContent.fromSku(id = it.toString())
                },
            seeAllButton =
                ButtonModel(
                    content =
                        stateFlowOf(
                            i18n.translate(
                                TranslationKey.HOME_OFFERS_SEE_ALL_BUTTON
                            )
                        ),
                    isEnabled = stateFlowOf(false),
                    action = { }
                )
        )
    }

    /**
     * An inner class, so its collector can use searchCriteriaFactory; each collect starts a new
     * collection of upstream, since this flow keeps no state of its own.
     */
    private inner class ProductsMapFlow(
        private val upstream: Flow<Result<SearchCategoryViewData, Throwable>>
    ) : Flow<SearchResultsNavigationData?> {

        override suspend fun collect(collector: FlowCollector<SearchResultsNavigationData?>) {
            upstream.collect(ProductsMapCollector(collector))
        }

        private inner class ProductsMapCollector(
            private val collector: FlowCollector<SearchResultsNavigationData?>
        ) : FlowCollector<Result<SearchCategoryViewData, Throwable>> {

            override suspend fun emit(value: Result<SearchCategoryViewData, Throwable>) {
                // Whenever dataOrNull yields no item, or the item has no urlPath, null is emitted
                // downstream rather than the value being skipped.
                val item = value.dataOrNull()
                val searchResults =
                    item?.urlPath?.let {
                        val catalog = Catalog.PRODUCT
                        // Exactly one SearchResults entry, for the product catalog; the item's
                        // name serves both as its title and as the criteria label, and the level
                        // and count pass through unchanged.
                        SearchResultsNavigationData(
                            searchResults =
                                listOf(
                                    SearchResults(
                                        title = item.name,
                                        count = item.count,
                                        searchCriteria =
                                            searchCriteriaFactory.createLevelCriteria(
                                                catalog = catalog,
                                                level = item.level,
                                                urlPath = it,
                                                label = item.name
                                            ),
                                        catalog = catalog
                                    )
                                ),
                            searchFeature = SearchFeature.REFINE_BY_CATEGORY
                        )
                    }
                collector.emit(searchResults)
            }
        }
    }

    /**
     * Ignores the product data except to put it into each tile's tap action; the tiles themselves
     * always come from offersData.
     */
    private inner class OffersItemsFlow(
        private val upstream: Flow<SearchResultsNavigationData?>,
        private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase
    ) : Flow<List<ActionButtonState<OffersProductContent>>> {

        override suspend fun collect(
            collector: FlowCollector<List<ActionButtonState<OffersProductContent>>>
        ) {
            upstream.collect(OffersItemsCollector(collector))
        }

        private inner class OffersItemsCollector(
            private val collector: FlowCollector<List<ActionButtonState<OffersProductContent>>>
        ) : FlowCollector<SearchResultsNavigationData?> {

            override suspend fun emit(value: SearchResultsNavigationData?) {
                val list =
                    offersData.map { item ->
                        itemTileFactory.productListViewModel(
                            productViewData = item,
                            coroutineScope = viewModelScope,
                            tapAction = {
                                viewModelScope.launch {
                                    value?.let {
                                        navigationDelegate?.openProductSearch(it)
                                    }
                                }
                            },
                            addToFavoriteAction = {
                                viewModelScope.launch {
                                    (navigationDelegate as ListNavigator?).let {
                                        // The cast to ListNavigator? lets a null delegate through,
                                        // and the plain let hands it on as is, so
                                        // tryAndAddToFavorite is called with null when no delegate
                                        // is set.
                                        addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                                            item,
                                            it
                                        )
                                    }
                                }
                            }
                        )
                    }
                collector.emit(list)
            }
        }
    }

    /**
     * Unlike OffersItemsFlow, it takes its products from the values it collects and needs no
     * navigation data.
     */
    private inner class MappedOffersFlow(
        private val upstream: Flow<List<ProductViewData>>,
        private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase
    ) : Flow<List<ActionButtonState<OffersProductContent>>> {

        override suspend fun collect(
            collector: FlowCollector<List<ActionButtonState<OffersProductContent>>>
        ) {
            upstream.collect(MappedOffersCollector(collector))
        }

        private inner class MappedOffersCollector(
            private val collector: FlowCollector<List<ActionButtonState<OffersProductContent>>>
        ) : FlowCollector<List<ProductViewData>> {

            override suspend fun emit(value: List<ProductViewData>) {
                val list =
                    value.map { item ->
                        itemTileFactory.productListViewModel(
                            productViewData = item,
                            coroutineScope = viewModelScope,
                            tapAction = {
                                navigationDelegate?.navigateBack()
                            },
                            addToFavoriteAction = {
                                viewModelScope.launch {
                                    (navigationDelegate as ListNavigator?).let {
                                        addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                                            item,
                                            it
                                        )
                                    }
                                }
                            }
                        )
                    }
                collector.emit(list)
            }
        }
    }

    /**
     * Gives each list emitted by upstream a title and a fresh see-all button.
     */
    private inner class SectionFlow(
        private val upstream: Flow<List<ActionButtonState<OffersProductContent>>>
    ) : Flow<OffersContent?> {

        override suspend fun collect(collector: FlowCollector<OffersContent?>) {
            upstream.collect(SectionCollector(collector))
        }

        private inner class SectionCollector(
            private val collector: FlowCollector<OffersContent?>
        ) : FlowCollector<List<ActionButtonState<OffersProductContent>>> {

            override suspend fun emit(value: List<ActionButtonState<OffersProductContent>>) {
                val content =
                    OffersContent(
                        title = i18n.translate(TranslationKey.HOME_OFFERS_EXCLUSIVE_SECTION_TITLE),
                        products = value,
                        seeAllButton = createExclusiveSeeAllButton()
                    )
                // Example: an empty exclusiveOffersData list yields null here, so the exclusive
                // section and the derived mode both show no exclusive products.
                collector.emit(content.takeIf { it.products.isNotEmpty() })
            }
        }
    }

    // Passes on every upstream result except the loading ones.
    private class ExclusiveOffersFlow(
        private val upstream: Flow<Result<SearchCategoryViewData, Throwable>>
    ) : Flow<Result<SearchCategoryViewData, Throwable>> {

        override suspend fun collect(
            collector: FlowCollector<Result<SearchCategoryViewData, Throwable>>
        ) {
            // A nested class without inner, so it holds no reference to the view model and can
            // wrap any result flow of this type.
            upstream.collect(SuccessFilterCollector(collector))
        }

        private class SuccessFilterCollector(
            private val collector: FlowCollector<Result<SearchCategoryViewData, Throwable>>
        ) : FlowCollector<Result<SearchCategoryViewData, Throwable>> {

            override suspend fun emit(value: Result<SearchCategoryViewData, Throwable>) {
                // Results that are not Result.Loading, including any that carry no data, go
                // through unchanged, and ProductsMapCollector then maps them to data or null.
                if (value !is Result.Loading) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {
        /**
         * Number of placeholder tiles in the initial offers section.
         */
        private const val NUMBER_ITEMS = 4
    }
}
