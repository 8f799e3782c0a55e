/*
 * Models each state of the rewards balance section as a sealed set: a loading marker, or states
 * carrying translated text, with Unavailable also keeping the member status.
 */
package app.offers

import app.member.InspireMemberStatus

sealed interface DalleLiaBalanceState {
    data object Loading : DalleLiaBalanceState

    data class Unavailable(
        val title: String,
        val message: String,
        val inspireMemberStatus: InspireMemberStatus,
    ) : DalleLiaBalanceState

    data class NotLoggedIn(
        val title: String,
        val message: String,
    ) : DalleLiaBalanceState

    data class Error(
        val title: String,
        val message: String,
    ) : DalleLiaBalanceState

    data class Balance(
        val title: String,
        val points: String,
        val dollars: String,
    ) : DalleLiaBalanceState
}
