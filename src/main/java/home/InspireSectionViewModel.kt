/*
 * Drives the Inspire balance section on the home screen as a StateFlow of ButtonModel<Section>.
 * Promotion states from PromotionsSource, with nulls dropped, pass through InspireSectionMapFlow,
 * whose collector picks one builder per DalleLiaBalanceState case. The resulting models are shared
 * in viewModelScope through stateInWhileSubscribed, and uiState exposes that single flow. Each
 * builder pairs section content with a tap action that calls the nullable navigationDelegate, asks
 * the source to refresh, or records a signup lead. Navigation calls are skipped while no delegate
 * is set.
 */
package home

import com.norvabex.mobile.common.viewmodels.actions.Action
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import app.cards.blankFor
import i18n.I18n
import app.dallelia.Balance
import app.dallelia.InspireBalanceState
import app.offers.DalleLiaBalanceState
import app.offers.PromotionsSource
import app.offers.toUiModel
import app.resources5.ImageResource
import app.store2.AnalyticsTracker
import app.translation.TranslationKey
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import app.member.InspireMemberStatus
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import viewmodel.viewModelScope

class InspireSectionViewModel(
    private val i18N: I18n,
    private val dalleLiaBalanceUseCase: PromotionsSource,
    private val analyticsServiceBridge: AnalyticsTracker,
) : InspireViewModel() {
    /**
     * This runs during construction, so loadingResult() is called here as well. The mapper also
     * emits loadingResult() for each Loading state, so the placeholder is built the same way in
     * both places.
     */
    private val stateFlow =
        InspireSectionMapFlow(
            dalleLiaBalanceUseCase.getPromotions().filterNotNull(),
            this,
        ).stateInWhileSubscribed(
            viewModelScope,
            loadingResult(),
        )

    /**
     * Only INITIE and NON_MEMBRE members reach this, with the section message passed as the link
     * text. The lead is logged as step 0 from home with no newsletter choice, and only after that
     * is the signup prompt dismissed.
     */
    private fun openSignupFromLink(linkText: String) {
        analyticsServiceBridge.trackLead(
            leadType = InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(),
            leadStep = NavigationSource.FROM_HOME.sourceTag(),
            leadStepNumber = 0,
            linkText = linkText,
            newsletterSubscribed = null,
        )
        navigationDelegate?.dismissSignupPrompt()
    }

    override fun uiState(): StateFlow<ButtonModel<Section>> = stateFlow

    /**
     * The lambda handed to toUiModel refreshes the source, which lets the balance view trigger a
     * reload. Tapping the section itself navigates back.
     */
    private fun buildBalanceResult(balance: DalleLiaBalanceState.Balance): ButtonModel<Section> =
        ButtonModel(
            content =
                Section(
                    ImageResource.InspireLogo,
                    balance.title,
                    balance.toUiModel(i18N) { dalleLiaBalanceUseCase.refresh() },
                ).stateFlowOf(),
            action =
                Action<Unit> {
                    navigationDelegate?.navigateBack()
                },
        )

    /**
     * In the error case no icon is passed. Both the state's retry callback and the section tap
     * call refresh, so the user can retry from either place.
     */
    private fun buildPointsResult(viewData: DalleLiaBalanceState.Error): ButtonModel<Section> =
        ButtonModel(
            content =
                Section(
                    title = viewData.title,
                    state = viewData.toUiModel(i18N) { dalleLiaBalanceUseCase.refresh() },
                ).stateFlowOf(),
            action =
                Action<Unit> {
                    dalleLiaBalanceUseCase.refresh()
                },
        )

    /**
     * This is the placeholder shown before data settles: a logo, a loading title, and points and
     * dollars rows whose values are blankFor placeholders. Its action does nothing.
     */
    private fun loadingResult(): ButtonModel<Section> =
        ActionButtonState(
            content =
                Section(
                    ImageResource.InspireLogo,
                    i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_LOADING),
                    InspireBalanceState.InspireBalance(
                        isLoading = true,
                        points =
                            Balance(
                                i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_POINTS_LABEL),
                                blankFor("000 000 000 000"),
                            ),
                        dollars =
                            Balance(
                                i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_DOLLARS_LABEL),
                                blankFor("000 000 000"),
                            ),
                    ),
                ).stateFlowOf(),
            isLoading = false.stateFlowOf(),
            action = Action<Unit> {},
        )

    /**
     * For signed-out users the section shows INFO-style text with a login button. The button and
     * the section tap both call onLoginRequested, so either leads to the same flow.
     */
    private fun loggedOutResult(viewData: DalleLiaBalanceState.NotLoggedIn): ButtonModel<Section> =
        ButtonModel(
            content =
                Section(
                    ImageResource.InspireLogo,
                    viewData.title,
                    InspireBalanceState.Unavailable(
                        style = InspireBalanceState.Unavailable.Style.INFO,
                        message = viewData.message,
                        actionButton =
                            ButtonModel(
                                content = i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_LOGIN_BUTTON).stateFlowOf(),
                                action =
                                    Action<Unit> {
                                        navigationDelegate?.onLoginRequested()
                                    },
                            ),
                    ),
                ).stateFlowOf(),
            action =
                Action<Unit> {
                    navigationDelegate?.onLoginRequested()
                },
        )

    private fun membershipResult(viewData: DalleLiaBalanceState.Unavailable): ButtonModel<Section> {
        val status = viewData.inspireMemberStatus

        // INITIE, NON_MEMBRE and FERME are shown as informational, and every other status is
        // treated as an error.
        val style =
            when (status) {
                InspireMemberStatus.INITIE, InspireMemberStatus.NON_MEMBRE, InspireMemberStatus.FERME -> {
                    InspireBalanceState.Unavailable.Style.INFO
                }
                else -> {
                    InspireBalanceState.Unavailable.Style.ERROR
                }
            }

        return ButtonModel(
            content =
                Section(
                    title = viewData.title,
                    icon = if (style == InspireBalanceState.Unavailable.Style.INFO) ImageResource.InspireLogo else null,
                    state =
                        InspireBalanceState.Unavailable(
                            style = style,
                            icon = if (style == InspireBalanceState.Unavailable.Style.ERROR) ImageResource.AlertRound else null,
                            message = viewData.message,
                            actionButton =
                                when (status) {
                                    InspireMemberStatus.INITIE,
                                    InspireMemberStatus.NON_MEMBRE,
                                    -> {
                                        ButtonModel(
                                            content =
                                                i18N.translate(
                                                    TranslationKey.HOME_INSPIRE_SECTION_COMPLETE_REGISTRATION,
                                                ).stateFlowOf(),
                                            action =
                                                Action<Unit> {
                                                    openSignupFromLink(viewData.message)
                                                },
                                        )
                                    }
                                    else -> null
                                },
                        ),
                ).stateFlowOf(),
            action =
                Action<Unit> {
                    // Tap routing works like this: NON_MEMBRE opens signup and dismisses the
                    // prompt, FERME navigates back, and any ERROR-styled status opens the catalog.
                    when (status) {
                        InspireMemberStatus.INITIE, InspireMemberStatus.NON_MEMBRE -> {
                            openSignupFromLink(viewData.message)
                        }
                        InspireMemberStatus.FERME -> {
                            navigationDelegate?.navigateBack()
                        }
                        else -> {
                            navigationDelegate?.openCatalog()
                        }
                    }
                },
        )
    }

    /**
     * Turns the promotion-state flow into section models without buffering. Each upstream value is
     * mapped and emitted in the collecting coroutine.
     */
    class InspireSectionMapFlow(
        private val flow: Flow<DalleLiaBalanceState>,
        private val viewModel: InspireSectionViewModel,
    ) : Flow<ButtonModel<Section>> {
        override suspend fun collect(collector: FlowCollector<ButtonModel<Section>>) {
            flow.collect(InspireSectionMapCollector(collector, viewModel))
        }

        class InspireSectionMapCollector(
            private val collector: FlowCollector<ButtonModel<Section>>,
            private val viewModel: InspireSectionViewModel,
        ) : FlowCollector<DalleLiaBalanceState> {
            /**
             * The when is an expression over all five DalleLiaBalanceState cases with no else
             * branch, so the compiler requires this list to stay exhaustive.
             */
            override suspend fun emit(value: DalleLiaBalanceState) {
                collector.emit(
                    when (value) {
                        is DalleLiaBalanceState.Loading -> {
                            viewModel.loadingResult()
                        }
                        is DalleLiaBalanceState.Balance -> {
                            viewModel.buildBalanceResult(value)
                        }
                        is DalleLiaBalanceState.Error -> {
                            viewModel.buildPointsResult(value)
                        }
                        is DalleLiaBalanceState.NotLoggedIn -> {
                            viewModel.loggedOutResult(value)
                        }
                        is DalleLiaBalanceState.Unavailable -> {
                            viewModel.membershipResult(value)
                        }
                    },
                )
            }
        }
    }
}
