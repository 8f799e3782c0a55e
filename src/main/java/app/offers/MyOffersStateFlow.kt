/*
 * Turns one user-profile result into a stream of offer-list states and pushes that stream into the
 * given collector. The single invoke call picks a flow from the result's case. A success branches
 * on the profile's member status, loading passes through as loading, and an error becomes either
 * the not-connected state or a forwarded error. Only INSCRIT reaches the use case's offer flow.
 * Every other branch is a flowOf with exactly one value built from strings translated through the
 * use case's i18n.
 */
package app.offers

import app.inspire3.ValidationError
import app.member.InspireMemberStatus
import app.member.UserProfile
import result.Result
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class MyOffersStateFlow(
    private val useCase: MyOffersUseCaseImpl,
) {
    /**
     * Suspends until the chosen flow completes, because emitAll collects it fully into collector;
     * for INSCRIT that lasts as long as createOffersFlow keeps emitting.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<OfferListState, Throwable>>,
        it: Result<UserProfile, Throwable>,
    ) {

        // This when has no else, so it must cover every Result case; a new Result case would stop
        // this from compiling.
        val flow: Flow<Result<OfferListState, Throwable>> = when (it) {
            is Result.Success -> {
                val userProfile = it.data

                // Any status other than the three named ones falls to the else branch, which
                // copies the profile's own status into the state instead of a fixed one.
                when (userProfile.inspireMemberStatus) {
                    InspireMemberStatus.INSCRIT ->
                        useCase.createOffersFlow()

                    // Only this branch and the ValidationError branch fill in the secondary title
                    // and button text alongside the primary button.
                    InspireMemberStatus.NON_CONNECTE ->
                        flowOf(
                            Result.Success(
                                OfferListState.NotInspireConnectedState(
                                    title = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_TITLE),
                                    subtitle = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_SUBTITLE),
                                    primaryButtonText = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_CREATE_ACCOUNT_BUTTON),
                                    secondaryTitle = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_LOGIN_TITLE),
                                    secondaryButtonText = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_LOGIN_BUTTON),
                                    inspireMemberStatus = InspireMemberStatus.NON_CONNECTE
                                )
                            )
                        )

                    // INITIE leaves secondaryTitle and secondaryButtonText unset, so they stay
                    // null and the state carries only the primary button text.
                    InspireMemberStatus.INITIE ->
                        flowOf(
                            Result.Success(
                                OfferListState.NotInspireConnectedState(
                                    title = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_TITLE),
                                    subtitle = useCase.i18n.translate(TranslationKey.HOME_INSPIRE_SECTION_MEMBER_STATUS_INITIE_MESSAGE),
                                    primaryButtonText = useCase.i18n.translate(TranslationKey.REGISTRATION_INSPIRE_SAVE_INITIE),
                                    inspireMemberStatus = InspireMemberStatus.INITIE
                                )
                            )
                        )

                    else ->
                        flowOf(
                            Result.Success(
                                OfferListState.NotInspireConnectedState(
                                    title = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_TITLE),
                                    subtitle = useCase.i18n.translate(TranslationKey.HOME_INSPIRE_SECTION_NOT_MEMBER_MESSAGE),
                                    primaryButtonText = useCase.i18n.translate(TranslationKey.HOME_INSPIRE_SECTION_COMPLETE_REGISTRATION),
                                    inspireMemberStatus = userProfile.inspireMemberStatus
                                )
                            )
                        )
                }
            }


            is Result.Loading -> {
                // A loading profile yields one loading result, and no translated text is built.
                flowOf(Result.Loading())

            }

            is Result.Error -> {
                // A ValidationError is turned into a success holding the same not-connected state
                // as the NON_CONNECTE branch, with the same keys and status, so keep the two in
                // step when changing either.
                if (it.error is ValidationError){

                    flowOf(
                        Result.Success(
                            OfferListState.NotInspireConnectedState(
                                title = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_TITLE),
                                subtitle = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_SUBTITLE),
                                primaryButtonText = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_CREATE_ACCOUNT_BUTTON),
                                secondaryTitle = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_LOGIN_TITLE),
                                secondaryButtonText = useCase.i18n.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_LOGIN_BUTTON),
                                inspireMemberStatus = InspireMemberStatus.NON_CONNECTE,
                            )
                        )
                    )

                }else{
                    // Every other error is passed on unchanged as an error result.
                    flowOf(
                        Result.Error(it.error)
                    )
                }
            }
        }

        // Translated strings in the single-value branches were computed when the when was
        // evaluated, before this call hands anything to collector.
        collector.emitAll(flow)

    }
}
