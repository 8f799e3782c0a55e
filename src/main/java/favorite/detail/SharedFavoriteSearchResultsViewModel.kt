/*
 * Builds the screen for a shared favorite list by combining a detail view model and a
 * search-results view model that share one search token. The detail view model's contentFlow
 * drives the toolbar count suffix and decides whether the results panel and save button are
 * exposed, hiding both on Error or SharingRevoked. Assigning a navigation delegate forwards it to
 * both child view models. Tapping save checks the account state once and opens either the copy
 * flow or a login invitation.
 */
package favorite.detail

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.catalog.EmptyCatalogSearchFactory
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.favorite.detail.WishlistApi
import app.resources5.ImageResource
import app.store2.StoreScreenState
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import product.search.SearchToken
import search.filter.FilterOptionsViewModel
import search.filter.ItemFiltersNavigationData
import search.viewdata.ItemCategory
import viewmodel.viewModelScope
import buttons.ButtonModel
import icons.IconModel

class SharedFavoriteSearchResultsViewModel(
    private val navigationData: SharedFavoriteListNavigationData,
    private val favoriteListDetailUseCase: WishlistApi,
    private val userAccountServiceBridge: StoreScreenState,
    private val analyticsService: AnalyticsTracker,
    viewModelFactory: ViewModelFactory,
    i18N: I18n,
) : FavoriteDetailHostViewModel(viewModelFactory) {

    override val navigator: ToolbarViewModelBase
    override val stateFlow: StateFlow<FilterOptionsViewModel?>
    override val messageFlow: StateFlow<ActionButtonState<String>?>
    override val detailViewModel: FavoriteDetailViewModel

    /**
     * One token is created per instance and passed to both the detail view model and the item
     * observation, so both work against the same search.
     */
    private val searchParams = SearchToken.newToken()

    init {
        detailViewModel = viewModelFactory.cardViewModel(
            FavoriteListDetailNavigationData(
                searchToken = searchParams,
                wishlistCode = navigationData.wishlistCode,
            )
        )
    }

    /**
     * Each emission of the wishlist items is wrapped with the FAVORITE category and the shared
     * token before reaching the search-suggestion view model.
     */
    private val searchResults = viewModelFactory.searchSuggestionViewModel(
        favoriteListDetailUseCase.observeWishlistItems(navigationData.wishlistCode, searchParams)
            .map {
                ItemFiltersNavigationData(it, ItemCategory.FAVORITE, searchParams)
            }.onStart { EmptyCatalogSearchFactory().emptyCatalog() }
    )

    private val isSaving: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val saveButton: ActionButtonState<String> = ActionButtonState(
        isLoading = isSaving,
        content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_SAVE_BUTTON)),
        action = ::onSaveClicked,
    )

    /**
     * Each assignment passes the new value to propagateNavigationDelegate, so both children always
     * hold the same delegate as this view model.
     */
    override var navigationDelegate: FavoriteDetailScreen? by observable { propagateNavigationDelegate(it) }

    private fun propagateNavigationDelegate(delegate: FavoriteDetailScreen?) {
        searchResults.navigationDelegate = delegate
        detailViewModel.navigationDelegate = delegate
    }

    /**
     * This block runs after the properties above it because Kotlin initializes in textual order;
     * moving it higher would read detailViewModel, searchResults or saveButton before they are
     * set.
     */
    init {
        val title = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_TITLE))
        // Only Content with a positive count yields a suffix: a count of 3 gives " (3)", while 0,
        // a negative count or any other state gives null.
        val titleSuffix = detailViewModel.contentFlow
            .map { (it as? FavoriteContent.Content)?.count }
            .map { if (it == null || it <= 0) null else " (${it})" }
            .stateInWhileSubscribed(viewModelScope, null)
        val closeButton = ButtonModel(
            stateFlowOf(IconModel(ImageResource.Close)),
            action = ::onCloseClicked
        )
        navigator = ToolbarViewModelImpl(title, titleSuffix, closeButton)
        // Starts with searchResults, so the results panel shows before the first content state
        // arrives; any state other than Error or SharingRevoked keeps it.
        stateFlow = detailViewModel.contentFlow
            .map {
                when (it) {
                    is FavoriteContent.Error -> null
                    is FavoriteContent.Content -> searchResults
                    is FavoriteContent.SharingRevoked -> null
                    else -> searchResults
                }
            }.stateInWhileSubscribed(viewModelScope, searchResults)
        // Follows the same rule as stateFlow, so the save button and the results panel appear and
        // disappear together.
        messageFlow = detailViewModel.contentFlow
            .map {
                when (it) {
                    is FavoriteContent.Error -> null
                    is FavoriteContent.Content -> saveButton
                    is FavoriteContent.SharingRevoked -> null
                    else -> saveButton
                }
            }.stateInWhileSubscribed(viewModelScope, saveButton)
    }

    /**
     * Reads and writes navigationDelegate, so setting it here also updates both child view models.
     */
    var delegate: FavoriteDetailScreen?
        get() = navigationDelegate
        set(value) {
            navigationDelegate = value
        }

    private fun onSaveClicked() {
        viewModelScope.launch {
            isSaving.value = true
            // Whether the user is signed in (loadingState, as the add-to-cart stepper reads it);
            // only the first emission is used. If this call throws, isSaving is never reset.
            val result = userAccountServiceBridge.loadingState().first()
            isSaving.value = false
            // Comparing with true sends both false and null to the login invitation.
            if (result == true) {
                delegate?.showCopyFavorites()
            } else {
                delegate?.showLoginInvitation()
            }
        }
    }

    private fun onCloseClicked() {
        delegate?.close()
    }

    override fun onAppearFirst() {
        super.onAppearFirst()
        // Runs after the superclass handling, once per first appearance, with the wishlist code
        // from the navigation data.
        analyticsService.trackWishlistView(wishlistCode = navigationData.wishlistCode)
    }
}
