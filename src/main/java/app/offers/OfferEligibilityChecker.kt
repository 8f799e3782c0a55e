/*
 * Declares the checks made on a promotions offer and one bonus-points adjustment; implementations
 * decide each rule.
 */
package app.offers

import promotions.UserPromotionsResponse.Offer
import search.viewdata.BonusPoints

interface OfferEligibilityChecker {
    fun isNewArrival(offer: Offer): Boolean
    fun isExclusive(offer: Offer): Boolean
    fun isActivated(offer: Offer): Boolean
    fun isExpired(offer: Offer): Boolean
    /**
     * Accepts null bonus points but must return a non-null value, so implementers supply one when
     * none is given.
     */
    fun adjustBonusPoints(
        offer: Offer,
        bonusPoints: BonusPoints?,
    ): BonusPoints

    fun isRedeemed(offer: Offer): Boolean
    fun isDisplayable(offer: Offer): Boolean
    fun isEligibleForRegistration(offer: Offer): Boolean
}
