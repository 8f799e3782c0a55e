/*
 * Turns the user profile, and for enrolled members the card and points data, into a stream of
 * balance section states. A replayed trigger starts the chain and refresh re-runs it. Profile
 * results are switched on membership status, and only INSCRIT members reach the combined card and
 * points lookup. Every string is translated and every amount formatted here, so the states carry
 * display text only.
 */
package app.offers

import i18n.I18n
import app.inspire3.AllCloudCardsRepository
import app.inspire3.CloudCardsRepository
import app.inspire3.ValidationError
import app.member.InspireMemberStatus
import app.member.UserProfile
import app.translation.TranslationKey
import app.userprofile.UserProfileUseCase
import common.formatter.NumberFormatter
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import result.Result
import app.cache.CachePolicy
import resultflow.combineResults

internal class DalleLiaBalanceUseCaseImpl(
    private val i18N: I18n,
    private val userProfileUseCase: UserProfileUseCase,
    private val inspirePointsRepository: AllCloudCardsRepository,
    private val inspireCloudCardsRepository: CloudCardsRepository,
    private val numberFormatter: NumberFormatter,
) : PromotionsSource {
    // Replays the last trigger so the balance is loaded on first collection; each emission reloads it.
    private val stateFlow: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    /**
     * Emits a new trigger, and flatMapLatest in getPromotions then cancels the running profile and
     * balance chain and starts it over.
     */
    override fun refresh() {
        stateFlow.tryEmit(Unit)
    }

    /**
     * Each trigger and each profile emission replaces the inner flow. A profile going from Loading
     * to Success drops the loading flow, so only the newest status drives the output.
     */
    override fun getPromotions(): Flow<DalleLiaBalanceState> =
        stateFlow.flatMapLatest {
            userProfileUseCase.userProfile()
                .flatMapLatest { result ->
                    when (result) {
                        is Result.Success -> {
                            val userProfile = result.data
                            val inspireMemberStatus = userProfile.inspireMemberStatus
                            // Each membership status except INSCRIT ends at a single Unavailable
                            // state with its own message; NON_CONNECTE reuses the unable-to-fetch
                            // message that failed points also get.
                            when (inspireMemberStatus) {
                                InspireMemberStatus.INITIE -> stateFlowOf(
                                    buildUnavailableState(
                                        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_MEMBER_STATUS_INITIE_MESSAGE),
                                        userProfile,
                                        inspireMemberStatus,
                                    ),
                                )
                                // Only enrolled members load cards and points, so only they can
                                // reach a Balance state.
                                InspireMemberStatus.INSCRIT -> buildMemberFlow(userProfile, inspireMemberStatus)
                                InspireMemberStatus.DESACTIVE -> stateFlowOf(
                                    buildUnavailableState(
                                        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_MEMBER_DEACTIVATED_MESSAGE),
                                        userProfile,
                                        inspireMemberStatus,
                                    ),
                                )
                                InspireMemberStatus.FERME -> stateFlowOf(
                                    buildUnavailableState(
                                        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_MEMBER_CLOSED_MESSAGE),
                                        userProfile,
                                        inspireMemberStatus,
                                    ),
                                )
                                InspireMemberStatus.NON_MEMBRE -> stateFlowOf(
                                    buildUnavailableState(
                                        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_NOT_MEMBER_MESSAGE),
                                        userProfile,
                                        inspireMemberStatus,
                                    ),
                                )
                                InspireMemberStatus.NON_CONNECTE -> stateFlowOf(
                                    buildUnavailableState(
                                        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_UNABLE_TO_FETCH_MESSAGE),
                                        userProfile,
                                        inspireMemberStatus,
                                    ),
                                )
                            }
                        }
                        is Result.Loading -> flowOf(DalleLiaBalanceState.Loading)
                        is Result.Error ->
                            if (result.error is ValidationError) {
                                // A ValidationError from the profile becomes NotLoggedIn, which
                                // the UI mapper turns into no model at all; any other error
                                // becomes the generic Error state, which has a retry button.
                                flowOf(buildNotLoggedInState())
                            } else {
                                flowOf(buildErrorState())
                            }
                    }
                }
        }

    /**
     * Combines the cache-first card list with the points lookup into one Result. The lambda picks
     * a state from both payloads, and the map below unwraps the Result into a plain state.
     */
    private fun buildMemberFlow(userProfile: UserProfile, inspireMemberStatus: InspireMemberStatus): Flow<DalleLiaBalanceState> =
        combineResults(
            inspireCloudCardsRepository.getCyviZaCards(requestType = CachePolicy.CachePolicyMode.USE_CACHE),
            inspirePointsRepository.getAllCyviZaCards(),
        ) { cardsResponse, pointsResponse ->
            if (cardsResponse.cards.isEmpty() || cardsResponse.cards.none { it.active == "ACTIVE" }) {
                // An empty list, or one where no card has active exactly equal to "ACTIVE" (say
                // every card is "INACTIVE"), shows the card-deactivated message even when points
                // loaded.
                buildUnavailableState(
                    i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_CARD_DEACTIVATED_MESSAGE),
                    userProfile,
                    inspireMemberStatus,
                )
            } else {
                // Points are shown only for a successful points response; otherwise the member
                // gets the unable-to-fetch message.
                if (pointsResponse.isSuccessful()) {
                    buildBalanceState(
                        userProfile,
                        pointsResponse.points,
                        pointsResponse.pointsDollars,
                    )
                } else {
                    buildUnavailableState(
                        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_UNABLE_TO_FETCH_MESSAGE),
                        userProfile,
                        inspireMemberStatus,
                    )
                }
            }
        }.map {
            // Loading passes on any data it carries, which keeps the last state on screen during a
            // reload, and falls back to Loading when it has none. Any combined error becomes the
            // generic Error, without the ValidationError check used for the profile.
            when (it) {
                is Result.Success -> it.data
                is Result.Loading -> it.data ?: DalleLiaBalanceState.Loading
                is Result.Error -> buildErrorState()
            }
        }

    private fun buildNotLoggedInState() = DalleLiaBalanceState.NotLoggedIn(
        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_NOT_LOGGED_IN_TITLE),
        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_NOT_LOGGED_IN_MESSAGE),
    )

    private fun buildBalanceState(
        userProfile: UserProfile,
        pointsBalance: Double,
        dollarsBalance: Double,
    ): DalleLiaBalanceState.Balance {
        // A missing first name is greeted with an empty string instead of failing.
        val greeting = i18N.translate(
            TranslationKey.HOME_INSPIRE_SECTION_GREETING,
            "name" to userProfile.firstName.orEmpty(),
        )
        // toInt truncates toward zero, so 1234.9 points shows as 1234, and values past the Int
        // range clamp to its limits.
        val points = formatPoints(pointsBalance)
        val dollars = formatDollars(dollarsBalance)
        return DalleLiaBalanceState.Balance(greeting, points, dollars)
    }

    /**
     * The title and message are fixed, so the cause of the failure is not shown.
     */
    private fun buildErrorState() = DalleLiaBalanceState.Error(
        i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_ERROR_TITLE),
        i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR),
    )

    private fun buildUnavailableState(
        message: String,
        userProfile: UserProfile,
        inspireMemberStatus: InspireMemberStatus,
    ): DalleLiaBalanceState.Unavailable {
        val greeting = i18N.translate(
            TranslationKey.HOME_INSPIRE_SECTION_GREETING,
            "name" to userProfile.firstName.orEmpty(),
        )
        // The status is kept so the UI mapper can pick the INFO or ERROR style from it.
        return DalleLiaBalanceState.Unavailable(
            greeting,
            message,
            inspireMemberStatus,
        )
    }

    // Balances below one dollar are shown as a placeholder.
    private fun formatDollars(dollarsBalance: Double): String =
        dollarsBalance.takeIf { it >= 1.0 }
            ?.let {
                // For example, 0.99 and any negative or NaN balance give "---", while 1.0 is
                // formatted as currency.
                numberFormatter.formatCurrency(it)
            } ?: "---"

    private fun formatPoints(pointsBalance: Double) =
        numberFormatter.formatNumber(pointsBalance.toInt())
}
