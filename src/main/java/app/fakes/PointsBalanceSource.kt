/*
 * Points balance stub. The state passed to the constructor picks which of five balance results
 * getPromotions turns into a flow. The state is fixed for the life of the instance and refresh
 * does nothing, so repeated calls give the same kind of result.
 */
package app.fakes

import app.member.InspireMemberStatus
import app.offers.DalleLiaBalanceState
import app.offers.PromotionsSource
import flow.extensions.toFlow
import kotlinx.coroutines.flow.Flow

open class PointsBalanceSource(
    private val state: BalanceState
) : PromotionsSource {
    /**
     * Does nothing, because the answer depends only on the constructor state.
     */
    override fun refresh() = Unit

    /**
     * One constant for each DalleLiaBalanceState variant built below.
     */
    enum class BalanceState {
        LOADING,
        NOT_LOGGED_IN,
        DATA,
        UNAVAILABLE,
        ERROR
    }

    override fun getPromotions(): Flow<DalleLiaBalanceState?> {
        // The when covers all five BalanceState constants, so no else is needed. LOADING is the
        // only state mapped to an object that carries no text.
        val viewData = when (state) {
            BalanceState.LOADING -> DalleLiaBalanceState.Loading

            BalanceState.NOT_LOGGED_IN -> DalleLiaBalanceState.NotLoggedIn(
                title = "Bonjour Pierre!",
                message = "Pour consulter votre solde de points, vos offres exclusives Inspire, vos favoris et plus encore."
            )

            // points and dollars are preformatted display strings, not numbers.
            BalanceState.DATA -> DalleLiaBalanceState.Balance(
                title = "Bonjour Pierre!",
                points = "22 050",
                dollars = "22,50$",

                )

            BalanceState.UNAVAILABLE -> DalleLiaBalanceState.Unavailable(
                title = "Bonjour Pierre!",
                message = "Nous ne pouvons pas accéder à votre solde pour le moment. Veuillez réessayer plus tard.",
                inspireMemberStatus = InspireMemberStatus.DESACTIVE,
            )

            BalanceState.ERROR -> DalleLiaBalanceState.Error(
                title = "Bonjour Pierre!",
                message = "Solde de points actuellement non disponible."
            )
        }

        return viewData.toFlow()
    }
}
