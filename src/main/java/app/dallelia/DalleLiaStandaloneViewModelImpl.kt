/*
 * Builds the state for a standalone card screen by turning several source flows into StateFlows
 * kept in the view model's scope. The promotions source feeds the balance UI model. Card numbers
 * from the balance-state provider feed the card info and, combined with the user profile, the
 * add-to-wallet info. That info and the current language then drive the add-to-wallet button.
 * Derived flows hold null or empty values until their sources emit, and both the close button and
 * the wallet button act through navigationDelegate.
 */
package app.dallelia

import i18n.I18n
import app.catalog.ViewModelFactory
import app.member.fullName
import app.offers.BalanceStateProvider
import app.offers.DalleLiaBalanceState
import app.offers.PromotionsSource
import app.offers.toUiModel
import app.resources5.ImageResource
import app.store2.Language
import app.store2.PopupMessageListener
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import app.userprofile.UserProfileUseCase
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import result.Result
import viewmodel.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import buttons.ButtonModel
import icons.IconModel

class DalleLiaStandaloneViewModelImpl(
    i18N: I18n,
    private val dalleLiaBalanceUseCase: PromotionsSource,
    dalleLiaNumberUseCase: BalanceStateProvider,
    private val messageServiceBridge: PopupMessageListener,
    userProfileUseCase: UserProfileUseCase,
    settingsServiceBridge: ShoppingStateProvider,
    viewModelFactory: ViewModelFactory,
) : WalletViewModel() {

    /**
     * Returned unchanged by getErrorHandler; nothing else here touches it.
     */
    private val pageState: TopBarModel = viewModelFactory.textFieldViewModel()

    /**
     * The toolbar's left close icon calls closeView, so closing depends on the navigation
     * delegate's type.
     */
    private val toolbarState: ToolbarViewModelBase = ToolbarViewModelImpl(
        title = stateFlowOf(i18N.translate(TranslationKey.INSPIRE_CARD_STANDALONE_TITLE)),
        leftButton = ButtonModel(stateFlowOf(IconModel(ImageResource.Close))) { closeView() },
    )

    /**
     * A null emission stays null, and every non-null state gets a retry callback that calls
     * refresh on the same source; the Loading initial value lets observers show loading before the
     * first emission.
     */
    private val cardState = dalleLiaBalanceUseCase.getPromotions()
        .map { it?.toUiModel(i18N) { dalleLiaBalanceUseCase.refresh() } }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = DalleLiaBalanceState.Loading.toUiModel(i18N) { dalleLiaBalanceUseCase.refresh() }
        )

    /**
     * Stays null until the provider emits, and every flow below treats null as having no card.
     */
    private val cardNumberFlow = dalleLiaNumberUseCase.getBalanceStates()
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = null
        )

    /**
     * A missing number becomes an empty string, which cardInfo treats as absent.
     */
    private val cardIdFlow = cardNumberFlow
        .map { it?.formattedCardNumber ?: "" }
        .stateInWhileSubscribed(viewModelScope, initialValue = "")

    private val cardLabelFlow = cardNumberFlow
        .map { it?.rawCardNumber ?: "" }
        .stateInWhileSubscribed(viewModelScope, initialValue = "")

    /**
     * A card exists only when both strings are non-empty; for example, a formatted number "1234
     * 5678" with an empty raw number gives null.
     */
    private val cardInfo = combine(
        flow = cardIdFlow,
        flow2 = cardLabelFlow,
    ) { cardId, cardLabel ->
        if (cardId.isNotEmpty() && cardLabel.isNotEmpty()) {
            CardInfo(
                cardLogo = ImageResource.DalleLiaLogo,
                rawCardNumber = cardLabel,
                formattedCardNumber = cardId,
            )
        } else {
            null
        }
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = null,
    )

    /**
     * Any profile result that is not Success becomes null, so a failed profile load falls through
     * to the else branch rather than blocking the wallet info.
     */
    private val userProfileState = combine(
        flow = cardNumberFlow,
        flow2 = userProfileUseCase.userProfile().map { if (it is Result.Success) it.value else null },
    ) { cardNumber, userProfile ->
        if (cardNumber == null) return@combine null

        // With an email, the member fields come from the profile: the email as user id and the
        // full name as user name.
        if (userProfile?.email != null) {
            AddToWalletInfo(
                userId = userProfile.email.orEmpty(),
                userName = userProfile.fullName(),
                rawCardNumber = cardNumber.rawCardNumber,
                formattedCardNumber = cardNumber.formattedCardNumber,
            )
        } else {
            // Without a profile email, the card numbers also fill the member fields
            AddToWalletInfo(
                userId = cardNumber.rawCardNumber,
                userName = cardNumber.formattedCardNumber,
                rawCardNumber = cardNumber.rawCardNumber,
                formattedCardNumber = cardNumber.formattedCardNumber,
            )
        }

    }.stateInWhileSubscribed(viewModelScope, initialValue = null)

    /**
     * observeAddToWalletInfo returns userProfileState, so this property must stay declared after
     * it, because Kotlin initializes properties in order.
     */
    private val addToWalletButton = combine(
        flow = observeAddToWalletInfo(),
        flow2 = settingsServiceBridge.observeState(),
    ) { info, language ->
        if (info != null) {
            // Because this `when` is used as an expression, it must be exhaustive, so any new
            // Language value needs an icon branch here.
            val icon = when (language) {
                Language.FRENCH -> ImageResource.AddToWalletFr
                Language.ENGLISH -> ImageResource.AddToWalletEn
            }
            // navigationDelegate is read at click time, so a click does nothing while the delegate
            // is null.
            ButtonModel(
                content = stateFlowOf(IconModel(icon)),
                action = { navigationDelegate?.showWalletInfo(info) }
            )
        } else {
            null
        }
    }.stateInWhileSubscribed(viewModelScope, initialValue = null)

    /**
     * Does nothing unless the current delegate implements CloseableNavigation.
     */
    private fun closeView() {
        (navigationDelegate as? CloseableNavigation)?.close()
    }

    /**
     * Each override exposes one private flow as is, so observers share the same StateFlow
     * instance.
     */
    override fun observeAlerts(): StateFlow<ButtonModel<IconModel>?> = addToWalletButton

    override fun observeAddToWalletInfo(): StateFlow<AddToWalletInfo?> = userProfileState

    override fun observeInspireBalance(): StateFlow<InspireBalanceState?> = cardState

    override fun observeCardInfo(): StateFlow<CardInfo?> = cardInfo

    override fun getErrorHandler(): TopBarModel = pageState

    override fun getLoader(): ToolbarViewModelBase = toolbarState

}
