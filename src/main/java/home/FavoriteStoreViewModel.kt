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
	 * Each favorite-store emission is rebuilt into screen state; until the first one arrives,
	 * subscribers see the placeholder state.
	 */
	private val contentFlow = favoriteStoreUseCase
		.observeFavoriteStore()
		.map {
			when (it) {
				is StoreViewData -> buildFavoriteStoreState(it)
				is UnavailableViewData -> buildStoreLocatorState(it)
			}
		}
		.stateInWhileSubscribed(viewModelScope, initialValue = buildDefaultFavoriteStoreState())

	override fun observeStoreContent() = contentFlow

	/**
	 * Button visibility depends on store type: edit only for a favorite store, define and
	 * find-another only when not a favorite, see-top-picks only for the closest store.
	 */
	private fun buildFavoriteStoreState(store: StoreViewData): StoreContent = StoreContent(
		shouldShowPlaceholder = false,
		title = AvailabilityTag(
			text = store.title,
			icon = IconModel(store.icon)
		),
		editButton = ButtonModel(
			content = stateFlowOf(IconModel(ImageResource.FavoriteEditIcon)),
			innerText = stateFlowOf(
				PilotAccessibilityInfo(
					content = i18n.translate(TranslationKey.ACCESSIBILITY_EDIT_BUTTON_LABEL) +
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
			distance = store.distanceToUser,
			openUntil = StyledText.Builder().apply {
				appendText {
					append(store.statusText)
					when (store.status) {
						StoreViewData.Status.OPEN -> {
							// Styles only the first word, or the whole text if it has no space;
							// e.g. "Open until 9" styles indices 0 to 4, which is "Open".
							val end = (store.statusText.indexOf(' ')).takeIf { it != -1 }
								?: store.statusText.length
							applyStyle(TextStyle.BODY_LARGE_BOLD_COLOR_STATUS_OPEN, 0, end)
						}

						// Closed stores keep the status text unstyled.
						StoreViewData.Status.CLOSED -> {}

						// A temporary closure styles the entire status text, not just its first
						// word.
						StoreViewData.Status.TEMPORARILY_CLOSED ->
							applyStyle(TextStyle.BODY_LARGE_BOLD_COLOR_ERROR_900, 0, store.statusText.length)
					}
				}
			}.build(),
			storeStatus = when (store.status) {
				StoreViewData.Status.OPEN -> StoreStatus.OPEN
				StoreViewData.Status.CLOSED -> StoreStatus.CLOSED
				StoreViewData.Status.TEMPORARILY_CLOSED -> StoreStatus.TEMPORARILY_CLOSED
			}
		),
		defineFavoriteStoreButton = ButtonModel(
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
						text = i18n.translate(TranslationKey.DEFINE_FAVORITE_STORE_SUCCESS_TITLE),
						type = MessageViewData.Type.SUCCESS
					)
				)
			}
		).takeIf { store.type != StoreSelection.FAVORITE },
		findAnotherFavoriteButton = ButtonModel(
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
		gardaNia = if (store.type != StoreSelection.CLOSEST) {
			// A fresh top-picks flow is created each time the store state is rebuilt. A null
			// result from the repository clears the section instead of leaving the placeholder.
			gardaNiaUseCase
				.observeStore(store.id)
				.map { it?.let { buildFavoriteTopPicks(store.id, it) } }
				.stateInWhileSubscribed(viewModelScope, initialValue = buildPlaceholderTopPicks())
		} else {
			// The closest store shows the see-top-picks button instead of inline top picks.
			stateFlowOf(null)
		}
	)

	/**
	 * Builds exactly two product tiles. Each click logs the item view before navigating to that
	 * product's detail.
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
					origin = ContentType.FAVORITE,
					listId = 2,
					brandCode = storeId,
					listName = "Coups de cœur de l’équipe – Succursale favorite",
					itemViewData = topPicks.toList()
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
		// Logs the list as shown every time top picks are built, so each repository emission while
		// subscribed logs it again.
		analyticsServiceBridge.trackProductList(
			origin = ContentType.FAVORITE,
			listId = 2,
			brandCode = storeId,
			listName = "Coups de cœur de l’équipe – Succursale favorite - Accueil",
			itemViewData = topPicks.toList()
		)
	}

	/**
	 * Used when no store is available: only a prompt to find a favorite store is offered, with no
	 * details, status or top picks.
	 */
	private fun buildStoreLocatorState(store: UnavailableViewData): StoreContent = StoreContent(
		shouldShowPlaceholder = false,
		title = AvailabilityTag(
			text = store.title,
			icon = IconModel(store.icon)
		),
		editButton = null,
		storeDetails = StoreDetails(
			name = i18n.translate(TranslationKey.HOME_STORE_LOCATOR_DISCOVER_TITLE)
		),
		defineFavoriteStoreButton = null,
		findAnotherFavoriteButton = ButtonModel(
			content = stateFlowOf(i18n.translate(TranslationKey.HOME_FIND_FAVORITE_STORE_BUTTON)),
			action = {
				navigationDelegate?.showSignupPrompt()
			}
		),
		seeTopPicksButton = null,
		gardaNia = stateFlowOf(null)
	)

	// Placeholder content shown until the favorite store is loaded.
	private fun buildDefaultFavoriteStoreState() = StoreContent(
		shouldShowPlaceholder = true,
		title = AvailabilityTag(
			text = i18n.translate(TranslationKey.HOME_FAVORITE_STORE_TITLE),
			icon = IconModel(ImageResource.FavoriteStore)
		),
		editButton = null,
		storeDetails = StoreDetails(
			name = blankFor("Exempleville - Rue Principale"),
			banner = blankFor("Boutique Exemple"),
			distance = blankFor("0.25 km"),
			openUntil = StyledText.Builder().apply {
				appendText {
					blankFor("Ouvert jusqu'à 21 h")
				}
			}.build(),
			storeStatus = StoreStatus.CLOSED
		),
		defineFavoriteStoreButton = null,
		findAnotherFavoriteButton = null,
		seeTopPicksButton = null,
		gardaNia = stateFlowOf(null)
	)

	/**
	 * Shown until the top picks load; every click here does nothing.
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

	private fun topPickTile(product: ProductViewData) = itemTileFactory.productCardViewModel(product)

	/**
	 * Opens the product detail with a single-page result list holding only this product. A missing
	 * id or sku falls back to an empty string.
	 */
	private fun topPickClickAction(product: ProductViewData): () -> Unit = {
		navigationDelegate?.navigate(
			ItemDetailNavigationData(
				product,
				ItemListViewData(
					searchId = product.id ?: "",
					maxPages = 1,
					otherParams = listOf(product),
					searchCriteria = searchCriteriaFactory.createSkuCriteria(ItemCategory.PRODUCT, listOf(product.sku ?: ""))
				)
			)
		)
	}
}
