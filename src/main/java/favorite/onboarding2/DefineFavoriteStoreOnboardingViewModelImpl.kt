/*
 * Drives a favorite-store onboarding popup from the single store suggestion that the use case
 * emits. That source flow is mapped into separate state flows for the title, description, store
 * details, a find-another-store link and primary and secondary buttons. Each flow is held in
 * viewModelScope with a starting value that is shown until the first emission, and the observe
 * overrides hand these flows out. Button actions either select the suggested store through the use
 * case, refresh the store via navigationDelegate, or clear messages and close the popup, reporting
 * events to the analytics tracker along the way.
 */
package favorite.onboarding2

import tags.AvailabilityTag
import icons.IconModel
import i18n.I18n
import app.resources5.ImageResource
import app.store2.AnalyticsTracker
import app.store2.CurrentStore
import app.store2.ProductActions
import app.store2.StoreSelection
import app.translation.TranslationKey
import buttons.ButtonModel
import favorite.onboarding.DefineFavoriteStoreOnboarding
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import viewmodel.viewModelScope

internal class DefineFavoriteStoreOnboardingViewModelImpl(
    private val messageControllerBridge: ProductActions,
    private val i18N: I18n,
    private val defineFavoriteStoreOnboardingUseCase: DefineFavoriteStoreOnboarding,
    private val analyticsServiceBridge: AnalyticsTracker,
) : StoreViewModel() {
    private val defineFavoriteStoreOnboardingLogo = ImageResource.DefineFavoriteStore
    /**
     * Every derived flow below maps this one source, so all parts of the popup reflect the same
     * suggestion.
     */
    private val defineFavoriteStoreOnboardingFlow = defineFavoriteStoreOnboardingUseCase.getSuggestedFavoriteStore()

    private val defineFavoriteStoreOnboardingTitleFlow = defineFavoriteStoreOnboardingFlow
        .map {
            it.title
        }.stateInWhileSubscribed(
            viewModelScope,
            i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_TITLE),
        )

    private val defineFavoriteStoreOnboardingDescriptionFlow = defineFavoriteStoreOnboardingFlow
        .map {
            it.description
        }.stateInWhileSubscribed(
            viewModelScope,
            null,
        )

    private val defineFavoriteStoreOnboardingDetailsFlow = defineFavoriteStoreOnboardingFlow
        .map {
            // A missing store and an UNAVAILABLE store both yield null details; any other type is
            // turned into StoreContent.
            it.currentStore
                ?.takeIf { it.type != StoreSelection.UNAVAILABLE }
                ?.mapStoreSelection()
        }.stateInWhileSubscribed(
            viewModelScope,
            null,
        )

    private val defineFavoriteStoreOnboardingFindAnotherStoreFlow = defineFavoriteStoreOnboardingFlow
        .map { current ->
            ButtonModel(
                stateFlowOf(
                    AvailabilityTag(
                        text = i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_FIND_ANOTHER_STORE_BUTTON),
                        icon = IconModel(ImageResource.ChevronRight),
                    ),
                ),
                action = {
                    this.messageControllerBridge.clear()
                    navigationDelegate?.refreshStore()
                },
            ).takeIf {
                // The link exists only when a store is present and is not already the favorite, so
                // an UNAVAILABLE store still gets it while a null store does not.
                current.currentStore != null &&
                    current.currentStore?.type != StoreSelection.FAVORITE
            }
        }.stateInWhileSubscribed(
            viewModelScope,
            null,
        )

    private val defineFavoriteStoreOnboardingPrimaryButtonFlow = defineFavoriteStoreOnboardingFlow
        .map {
            // FAVORITE gives a close button, UNAVAILABLE or no store gives the unavailable action,
            // and any other type offers to define the store as favorite.
            it.currentStore
                ?.let { currentStore ->
                    when (currentStore.type) {
                        StoreSelection.FAVORITE -> {
                            createCloseButton()
                        }

                        StoreSelection.UNAVAILABLE -> {
                            createUnavailableButton()
                        }

                        else -> {
                            createDefineAsFavoriteButton(currentStore)
                        }
                    }
                }
                ?: createUnavailableButton()
        }.stateInWhileSubscribed(
            viewModelScope,
            createUnavailableButton(),
        )

    private val defineFavoriteStoreOnboardingSecondaryButtonFlow = defineFavoriteStoreOnboardingFlow
        .map { current ->
            createNotNowButton().takeIf {
                // The not-now button is hidden only for a FAVORITE store; a null store keeps it
                // visible.
                current.currentStore?.type != StoreSelection.FAVORITE
            }
        }.stateInWhileSubscribed(
            viewModelScope,
            createNotNowButton(),
        )

    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        // Each call to startScope records one session start, after the base class has set up its
        // scope.
        analyticsServiceBridge.trackSessionStart()
    }

    /**
     * The logo slot carries the find-another-store link state, which is null whenever the link is
     * hidden.
     */
    override fun observeLogo(): StateFlow<ButtonModel<AvailabilityTag>?> =
        defineFavoriteStoreOnboardingFindAnotherStoreFlow

    override val icon: IconModel = IconModel(defineFavoriteStoreOnboardingLogo)

    override fun observePrefix(): StateFlow<String> = defineFavoriteStoreOnboardingTitleFlow

    override fun observeAddress(): StateFlow<ButtonModel<String>> = defineFavoriteStoreOnboardingPrimaryButtonFlow

    override fun observeSubtitle(): StateFlow<ButtonModel<String>?> = defineFavoriteStoreOnboardingSecondaryButtonFlow

    override fun observeContent(): StateFlow<StoreContent?> = defineFavoriteStoreOnboardingDetailsFlow

    override fun observeTitle(): StateFlow<String?> = defineFavoriteStoreOnboardingDescriptionFlow

    override fun onStoreClicked() {
        // Clicking the store takes the same path as the close and not-now buttons.
        acknowledgeAndClosePopup()
    }

    private fun createCloseButton() =
        ButtonModel<String>(
            content = stateFlowOf(i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_CLOSE_BUTTON)),
            action = { dismissClose() },
        )

    private fun createDefineAsFavoriteButton(currentStore: CurrentStore) =
        ButtonModel<String>(
            content =
                stateFlowOf(
                    i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_DEFINE_AS_FAVORITE_BUTTON),
                ),
            action = { this.defineAsFavorite(currentStore) },
        )

    private fun createUnavailableButton() =
        ButtonModel<String>(
            content =
                stateFlowOf(
                    i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_UNAVAILABLE_ACTION_BUTTON),
                ),
            action = { onUnavailableAction() },
        )

    private fun CurrentStore.mapStoreSelection() =
        StoreContent(
            icon = IconModel(
                when (this.type) {
                    // Only a store that is already the favorite gets the selected icon.
                    StoreSelection.FAVORITE -> ImageResource.FavoriteStoreSelected
                    else -> ImageResource.FavoriteStore
                }),
            prefix = i18N.translate(TranslationKey.PURCHASE_HISTORY_LOCATION_TITLE),
            name = " · " + this.name,
            address = this.formattedAddress ?: "",
        )

    private fun defineAsFavorite(currentStore: CurrentStore) {
        // A store without an id is neither tracked nor selected, so the button does nothing in
        // that case.
        currentStore.id?.let { storeId ->
            analyticsServiceBridge.trackStoreSelected(storeId, true)
            defineFavoriteStoreOnboardingUseCase.selectStore(storeId)
        }
    }

    private fun onUnavailableAction() {
        this.messageControllerBridge.clear()
        navigationDelegate?.refreshStore()
    }

    private fun createNotNowButton() =
        ButtonModel<String>(
            content =
                stateFlowOf(
                    i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_NOT_NOW_BUTTON),
                ),
            action = { dismissNotNow() },
        )

    private fun dismissClose() {
        acknowledgeAndClosePopup()
    }

    private fun dismissNotNow() {
        acknowledgeAndClosePopup()
    }

    private fun acknowledgeAndClosePopup() {
        // The favorite check reads the first value inside a coroutine, so clearing and closing
        // below run right away without waiting for it.
        viewModelScope.launch {
            // The close is only tracked while the current store is not yet the favorite one
            if (defineFavoriteStoreOnboardingFlow.first().currentStore?.type != StoreSelection.FAVORITE) {
                analyticsServiceBridge.trackAppClose()
            }
        }
        messageControllerBridge.clear()
        navigationDelegate?.close()
    }
}
