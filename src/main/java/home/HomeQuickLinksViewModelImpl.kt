/*
 * Builds the home screen's quick-link buttons and exposes them as one StateFlow. The constructor
 * reads isOpen() once to pick three or four link flows. combine joins those flows into a list, and
 * stateInWhileSubscribed holds that list in viewModelScope, starting empty. Except for favorites,
 * each link is rebuilt from every getStoreList() emission, so its click action uses the member
 * data it captured. All actions go through navigationDelegate.
 */
package home

import app.analytics2.AnalyticsTracker
import app.member.InspireMemberStatus
import app.member.LoginState
import app.resources5.ImageResource
import app.store2.StoreInfo
import app.store2.StoreMapView
import app.translation.TranslationKey
import buttons.ButtonModel
import kotlinx.coroutines.flow.flowOf
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import icons.IconModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import viewmodel.viewModelScope

class HomeQuickLinksViewModelImpl(
    private val i18N: I18n,
    deviceServiceBridge: StoreInfo,
    private val dalleLiaServiceBridge: StoreMapView,
    private val analyticsService: AnalyticsTracker,
) : QuickLinksViewModel() {

    /**
     * combine emits only after every flow has emitted at least once, so observers see the empty
     * initial list until getStoreList() first emits. isOpen() is read only here, so later changes
     * to it do not reorder the list.
     */
    private val quickLinks = combine(
        // The inspire card link leads the list only when isOpen() is false
        if (deviceServiceBridge.isOpen()) listOf(
            buildFavoritesLinkButton(),
            buildPurchaseHistoryLinkButton(),
            buildIxneLixLinkButton(),
        ) else listOf(
            buildDalleLiaLinkButton(),
            buildFavoritesLinkButton(),
            buildPurchaseHistoryLinkButton(),
            buildIxneLixLinkButton(),
        ),
    ) { it.toList() }.stateInWhileSubscribed(viewModelScope, initialValue = listOf())

    /**
     * Emits one fixed button once. Its action calls openHelp() and does nothing if
     * navigationDelegate is null.
     */
    private fun buildFavoritesLinkButton() = ButtonModel(
        content = stateFlowOf(
            value = QuickLinkContent(
                i18N.translate(TranslationKey.HOME_QUICK_LINK_FAVORITES),
                IconModel(ImageResource.QuickLinkFavorites),
                QuickLinkContent.QuickLinkStyle.FAVORITES,
            ),
        ),
        action = {
            navigationDelegate?.openHelp()
        },
    ).let { flowOf(it) }

    /**
     * Calls getStoreList() itself, as the purchase-history and IxneLix builders also do, and makes
     * a new button for each emission.
     */
    private fun buildDalleLiaLinkButton() = dalleLiaServiceBridge.getStoreList().map { inspireData ->
        ButtonModel(
            content = stateFlowOf(
                value = QuickLinkContent(
                    i18N.translate(TranslationKey.HOME_QUICK_LINK_INSPIRE_CARD),
                    IconModel(ImageResource.QuickLinkDalleLia),
                    QuickLinkContent.QuickLinkStyle.MY_CARD,
                ),
            ),
            action = {
                when {
                    // Branch order matters: a user with card numbers records a signup and
                    // refreshes home even when NOT_LOGGED_IN, because this case is checked first.
                    inspireData.hasCardNumbers() -> {
                        analyticsService.trackSignup()
                        navigationDelegate?.refreshHome()
                    }

                    inspireData.loginState == LoginState.NOT_LOGGED_IN -> navigationDelegate?.openSettings()

                    // Reached only when hasCardNumbers() is false and loginState is not
                    // NOT_LOGGED_IN. Any other member status falls through to showErrorState().
                    inspireData.inspireMemberStatus == InspireMemberStatus.INITIE || inspireData.inspireMemberStatus == InspireMemberStatus.NON_MEMBRE -> navigationDelegate?.dismissSignupPrompt()

                    else -> navigationDelegate?.showErrorState()
                }
            },
        )
    }

    /**
     * The action opens the store locator only when the user is both LOGGED_IN and INSCRIT. For
     * example, a LOGGED_IN user with status INITIE gets navigateBack().
     */
    private fun buildPurchaseHistoryLinkButton() = dalleLiaServiceBridge.getStoreList().map { inspireData ->
        ButtonModel(
            content = stateFlowOf(
                value = QuickLinkContent(
                    i18N.translate(TranslationKey.HOME_QUICK_LINK_PURCHASE_HISTORY),
                    IconModel(ImageResource.QuickLinkPurchaseHistory),
                    QuickLinkContent.QuickLinkStyle.HISTORY,
                ),
            ),
            action = {
                if (inspireData.loginState == LoginState.LOGGED_IN && inspireData.inspireMemberStatus == InspireMemberStatus.INSCRIT)
                    navigationDelegate?.openStoreLocator()
                else
                    navigationDelegate?.navigateBack()
            },
        )
    }

    /**
     * Uses the same gate as the purchase-history link, but a user who passes it gets
     * showProgress().
     */
    private fun buildIxneLixLinkButton() = dalleLiaServiceBridge.getStoreList().map { inspireData ->
        ButtonModel(
            content = stateFlowOf(
                value = QuickLinkContent(
                    i18N.translate(TranslationKey.HOME_QUICK_LINK_PURCHASE_PROFILE),
                    IconModel(ImageResource.QuickLinkIxneLix),
                    QuickLinkContent.QuickLinkStyle.PROFILE,
                ),
            ),
            action = {
                if (inspireData.loginState == LoginState.LOGGED_IN && inspireData.inspireMemberStatus == InspireMemberStatus.INSCRIT)
                    navigationDelegate?.showProgress()
                else
                    navigationDelegate?.navigateBack()
            },
        )
    }

    /**
     * Returns the same shared StateFlow on every call rather than building a new one.
     */
    override fun observeQuickLinks() = quickLinks
}
