/*
 * The two shapes an offer list state can take: a prompt built from translated texts and a member
 * status, or the user's offer lists.
 */
package app.offers

import app.member.InspireMemberStatus

sealed interface OfferListState {
    /**
     * MyOffersStateFlow fills the secondary texts only for NON_CONNECTE and for a ValidationError;
     * otherwise they default to null.
     */
    data class NotInspireConnectedState(
        val title: String,
        val subtitle: String,
        val primaryButtonText: String,
        val secondaryTitle: String? = null,
        val secondaryButtonText: String? = null,
        val inspireMemberStatus: InspireMemberStatus
    ) : OfferListState

    data class UserOffersState(
        val newArrivalForMe: List<NapOfferViewData>,
        val exclusivelyForMe: List<Promotion>,
        val isIncomplete: Boolean = false,
    ) : OfferListState
}
