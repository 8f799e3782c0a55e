/*
 * Turns the favorite-or-closest store stream into StoreContent states, which observeStoreContent
 * exposes as one flow that starts from a loading placeholder. A StoreViewData becomes a full store
 * card whose buttons and top-picks section depend on the store's selection type. An
 * UnavailableViewData becomes a prompt to find a favorite store. For stores that are not the
 * closest, a nested flow from observeStore fills the top-picks section, starting with placeholder
 * tiles. Button lambdas touch navigationDelegate, the analytics trackers, the favorite-store use
 * case and the message listener only when they are invoked.
 */
package home

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.cards.blankFor
import app.cards.createNutritionItem
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.navigation3.ItemDetailNavigationData
import app.pilot.accessibility.PilotAccessibilityInfo
import app.resources5.ImageResource
import app.store2.ContentType
import app.store2.MessageViewData
import app.store2.PopupMessageListener
import app.store2.StoreSelection
import app.store4.FavoriteStore
import app.store4.StoreListItem.StoreViewData
import app.store4.StoreListItem.UnavailableViewData
import app.store4.StoreRepository
import app.translation.TranslationKey
import app.ui.theme.TextStyle
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import home.StoreContentViewModel.StoreContent
import home.StoreContentViewModel.StoreContent.StoreDetails
import home.StoreContentViewModel.StoreContent.StoreStatus
import home.StoreContentViewModel.StoreContent.GardaNia
import kotlinx.coroutines.flow.map
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import viewmodel.viewModelScope
import buttons.ButtonModel
import app.ui.components.StyledText
import tags.AvailabilityTag
import icons.IconModel

internal class FavoriteStoreViewModel(
	private val favoriteStoreUseCase: FavoriteStore,
	private val gardaNiaUseCase: StoreRepository,
	private val i18n: I18n,
	private val itemTileFactory: ContentViewModelFactory,
	private val analyticsServiceBridge: app.store2.AnalyticsTracker,
	private val analyticsService: AnalyticsTracker,
	private val searchCriteriaFactory: CriteriaFactory,
	private val messageServiceBridge: PopupMessageListener
) : StoreContentViewModel() {
	/**
	 * Each upstream emission rebuilds the whole StoreContent, so every button lambda and the
	 * nested top-picks flow are recreated whenever the favorite or closest store changes.
	 */
	private val contentFlow = favoriteStoreUseCase
		.getFavoriteOrClosestStore()
		.map {
			when (it) {
				is StoreViewData -> buildFavoriteStoreState(it)
				is UnavailableViewData -> buildStoreLocatorState(it)
			}
		}
		.stateInWhileSubscribed(viewModelScope, initialValue = buildDefaultFavoriteStoreState())

	override fun observeStoreContent() = contentFlow

	/**
	 * Visibility follows store.type: FAVORITE gets the edit button and the top-picks section.
	 * CLOSEST gets set-as-favorite, find-another and see-top-picks, but no section. A type that is
	 * neither gets set-as-favorite, find-another and the section. The set-as-favorite action
	 * tracks the selection, calls setFavoriteStore and then shows the success message, without
	 * checking any result.
	 */
	private fun buildFavoriteStoreState(store: StoreViewData): StoreContent = StoreContent(
		isLoading = false,
		title = AvailabilityTag(
			text = store.title,
			icon = IconModel(store.icon)
		),
		editButton = ButtonModel(
			content = stateFlowOf(IconModel(ImageResource.FavoriteEditIcon)),
			accessibilityInfo = stateFlowOf(
				PilotAccessibilityInfo(
					label = i18n.translate(TranslationKey.ACCESSIBILITY_EDIT_BUTTON_LABEL) +
						" " + store.title
				)
			),
			action = {
				navigationDelegate?.showSignupPrompt()
			}
		).takeIf { store.type == StoreSelection.FAVORITE },
		storeDetails = StoreDetails(
			name = store.name,
			banner = store.banner,
			distanceToUser = store.distanceToUser,
			statusText = StyledText.Builder().apply {
				// The style ranges below are character offsets into the text appended on the next
				// line, so the append must come first.
				appendText {
					append(store.statusText)
					when (store.status) {
						StoreViewData.StoreStatus.OPEN -> {
							// When OPEN, only the first word is bolded in the open colour: for
							// "Ouvert jusqu'à 21 h", indexOf(' ') is 6, so range 0 to 6 covers
							// "Ouvert". Text with no space is styled in full.
							val end = (store.statusText.indexOf(' ')).takeIf { it != -1 }
								?: store.statusText.length
							applyStyle(TextStyle.BODY_LARGE_BOLD_COLOR_STATUS_OPEN, 0, end)
						}

						// A closed status keeps the default text style.
						StoreViewData.StoreStatus.CLOSED -> {}

						// The whole temporary-closure text takes the error style.
						StoreViewData.StoreStatus.TEMPORARILY_CLOSED ->
							applyStyle(TextStyle.BODY_LARGE_BOLD_COLOR_ERROR_900, 0, store.statusText.length)
					}
				}
			}.build(),
			status = when (store.status) {
				// The view-data status maps one to one onto the content's own status enum.
				StoreViewData.StoreStatus.OPEN -> StoreStatus.OPEN
				StoreViewData.StoreStatus.CLOSED -> StoreStatus.CLOSED
				StoreViewData.StoreStatus.TEMPORARILY_CLOSED -> StoreStatus.TEMPORARILY_CLOSED
			}
		),
		setAsFavoriteStoreButton = ButtonModel(
			content = stateFlowOf(
				AvailabilityTag(
					text = i18n.translate(TranslationKey.HOME_DEFINE_FAVORITE_STORE_BUTTON),
					icon = IconModel(ImageResource.FavoriteStore)
				)
			),
			action = {
				analyticsServiceBridge.trackStoreSelected(store.id, true)
				favoriteStoreUseCase.setFavoriteStore(store.id)
				messageServiceBridge.showMessage(
					MessageViewData(
						localizedMessage = i18n.translate(TranslationKey.DEFINE_FAVORITE_STORE_SUCCESS_TITLE),
						messageType = MessageViewData.MessageType.SUCCESS
					)
				)
			}
		).takeIf { store.type != StoreSelection.FAVORITE },
		findAnotherStoreButton = ButtonModel(
			content = stateFlowOf(i18n.translate(TranslationKey.HOME_FIND_ANOTHER_FAVORITE_STORE_BUTTON)),
			action = {
				navigationDelegate?.showSignupPrompt()
			}
		).takeIf { store.type != StoreSelection.FAVORITE },
		seeTopPicksButton = ButtonModel(
			content = stateFlowOf(
				AvailabilityTag(
					text = i18n.translate(TranslationKey.HOME_NEAREST_STORE_SEE_TOP_PICKS_BUTTON),
					icon = IconModel(ImageResource.DropDownRight)
				)
			),
			action = {
				navigationDelegate?.openStore(store.id)
			}
		).takeIf { store.type == StoreSelection.CLOSEST },
		topPicksSection = if (store.type != StoreSelection.CLOSEST) {
			// The section shows placeholder tiles until observeStore emits. An emitted null clears
			// the section, and a pair replaces it with real tiles.
			gardaNiaUseCase
				.observeStore(store.id)
				.map { it?.let { buildFavoriteTopPicks(store.id, it) } }
				.stateInWhileSubscribed(viewModelScope, initialValue = buildPlaceholderTopPicks())
		} else {
			// Closest stores show the see-top-picks button instead of inline picks, so the section
			// stays null.
			stateFlowOf(null)
		}
	)

	/**
	 * Both tiles get click actions that log an item-list view with the home label and then
	 * navigate through topPickClickAction. The see-more action logs a product list under a
	 * different category name, resets filters and opens the store. resultsCount is fixed at 2,
	 * matching the Pair.
	 */
	private fun buildFavoriteTopPicks(
		storeId: String,
		topPicks: Pair<ProductViewData, ProductViewData>
	) = GardaNia(
		title = i18n.translate(TranslationKey.HOME_FAVORITE_STORE_TOP_PICKS_TITLE),
		seeMoreButton = ButtonModel(
			content = stateFlowOf(i18n.translate(TranslationKey.HOME_FAVORITE_STORE_TOP_PICKS_SEE_MORE_BUTTON)),
			action = {
				analyticsServiceBridge.trackProductList(
					contentType = ContentType.FAVORITE,
					resultsCount = 2,
					categoryPath = storeId,
					categoryName = "Coups de cœur de l’équipe – Succursale favorite",
					items = topPicks.toList()
				)
				analyticsService.trackFilterReset()
				navigationDelegate?.openStore(storeId)
			}
		),
		products = Pair(
			ButtonModel(
				content = stateFlowOf(topPickTile(topPicks.first)),
				action = {
					analyticsService.trackItemListView(
						ContentType.FAVORITE,
						storeId,
						"Coups de cœur de l’équipe – Succursale favorite - Accueil",
						topPicks.first
					)
					topPickClickAction(topPicks.first)()
				}
			),
			ButtonModel(
				content = stateFlowOf(topPickTile(topPicks.second)),
				action = {
					analyticsService.trackItemListView(
						ContentType.FAVORITE,
						storeId,
						"Coups de cœur de l’équipe – Succursale favorite - Accueil",
						topPicks.second
					)
					topPickClickAction(topPicks.second)()
				}
			)
		)
	).also {
		// This runs when the GardaNia is built, so a product-list impression is tracked each time
		// observeStore emits a non-null pair while the section is being collected.
		analyticsServiceBridge.trackProductList(
			contentType = ContentType.FAVORITE,
			resultsCount = 2,
			categoryPath = storeId,
			categoryName = "Coups de cœur de l’équipe – Succursale favorite - Accueil",
			items = topPicks.toList()
		)
	}

	/**
	 * With no usable store, the details carry only a translated title, and the single
	 * find-favorite button leads to the signup prompt.
	 */
	private fun buildStoreLocatorState(store: UnavailableViewData): StoreContent = StoreContent(
		isLoading = false,
		title = AvailabilityTag(
			text = store.title,
			icon = IconModel(store.icon)
		),
		editButton = null,
		storeDetails = StoreDetails(
			name = i18n.translate(TranslationKey.HOME_STORE_LOCATOR_DISCOVER_TITLE)
		),
		setAsFavoriteStoreButton = null,
		findAnotherStoreButton = ButtonModel(
			content = stateFlowOf(i18n.translate(TranslationKey.HOME_FIND_FAVORITE_STORE_BUTTON)),
			action = {
				navigationDelegate?.showSignupPrompt()
			}
		),
		seeTopPicksButton = null,
		topPicksSection = stateFlowOf(null)
	)

	// Placeholder content shown until the favorite store is loaded.
	private fun buildDefaultFavoriteStoreState() = StoreContent(
		isLoading = true,
		title = AvailabilityTag(
			text = i18n.translate(TranslationKey.HOME_FAVORITE_STORE_TITLE),
			icon = IconModel(ImageResource.FavoriteStore)
		),
		editButton = null,
		storeDetails = StoreDetails(
			name = blankFor("Exempleville - Rue Principale"),
			banner = blankFor("Boutique Exemple"),
			distanceToUser = blankFor("0.25 km"),
			statusText = StyledText.Builder().apply {
				// The placeholder status text has no style and its status is CLOSED, so nothing is
				// highlighted as open while loading.
				appendText {
					append(blankFor("Ouvert jusqu'à 21 h"))
				}
			}.build(),
			status = StoreStatus.CLOSED
		),
		setAsFavoriteStoreButton = null,
		findAnotherStoreButton = null,
		seeTopPicksButton = null,
		topPicksSection = stateFlowOf(null)
	)

	/**
	 * Tiles and the see-more button have empty actions, so taps made before real picks arrive do
	 * nothing.
	 */
	private fun buildPlaceholderTopPicks() = GardaNia(
		title = i18n.translate(TranslationKey.HOME_FAVORITE_STORE_TOP_PICKS_TITLE),
		seeMoreButton = ButtonModel(
			content = stateFlowOf(i18n.translate(TranslationKey.HOME_FAVORITE_STORE_TOP_PICKS_SEE_MORE_BUTTON)),
			action = {}
		),
		products = Pair(
			ButtonModel(
				content = stateFlowOf(createNutritionItem("1")),
				action = {}
			),
			ButtonModel(
				content = stateFlowOf(createNutritionItem("2")),
				action = {}
			)
		)
	)

	/**
	 * Tile view models come from the injected factory, so the top-pick cards look like other
	 * product cards built by that factory.
	 */
	private fun topPickTile(product: ProductViewData) = itemTileFactory.productCardViewModel(product)

	/**
	 * Returns a lambda rather than navigating, so callers must invoke the result. The detail list
	 * holds just this product, with count 1, keyed by its id. A null id or sku becomes an empty
	 * string.
	 */
	private fun topPickClickAction(product: ProductViewData): () -> Unit = {
		navigationDelegate?.navigate(
			ItemDetailNavigationData(
				product,
				ItemListViewData(
					key = product.id ?: "",
					count = 1,
					items = listOf(product),
					initialSearchCriteria = searchCriteriaFactory.createSkuCriteria(ItemCategory.PRODUCT, listOf(product.sku ?: ""))
				)
			)
		)
	}
}
