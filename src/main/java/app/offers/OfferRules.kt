/*
 * Classifies promotion offers by testing their target type, display template code and
 * identification code, and rebuilds bonus points from an offer's incentive values. The checks
 * build on one another: new-arrival and redeemed both require an eligible target; expired and
 * displayable split the NAPS-candidate set on store id; registration eligibility and activation
 * split template-A targets. Missing nested fields resolve to false or zero rather than throwing.
 */
package app.offers

import promotions.UserPromotionsResponse.Offer
import search.viewdata.BonusPoints
import targeting.TargetType

class OfferRules : OfferEligibilityChecker {

    override fun isNewArrival(offer: Offer): Boolean {
        // Within eligible targets, an identification code starting with SEC makes the offer
        // redeemed, so the same offer is never also a new arrival.
        return isEligibleTarget(offer) && !isRedeemed(offer)
    }

    override fun isExclusive(offer: Offer): Boolean {
        return offer.identification?.identificationCode?.startsWith("PSM", ignoreCase = true) ?: false
    }

    override fun isActivated(offer: Offer): Boolean {
        return isCibleGabaritA(offer) && offer.identification?.identificationCode?.contains("ANNI", ignoreCase = true) == true
    }

    override fun isExpired(offer: Offer): Boolean {
        return isNapsCandidate(offer) && offer.identification?.storeId != null
    }

    override fun adjustBonusPoints(offer: Offer, bonusPoints: BonusPoints?): BonusPoints {
        // The product's own multiple bonus is kept; only points and multiplier come from the offer.
        val multipleBonus = bonusPoints?.multipleBonus ?: 0
        val incentiveValues = offer.values?.incentiveValues
        return when (incentiveValues?.incentiveCode) {
            "MULTIPLIER" -> {
                // A multiplicator of "3" yields multiplier 3 with points 0, while a non-numeric or
                // missing multiplicator yields 0.
                val multiplier = incentiveValues?.multiplicator?.toIntOrNull() ?: 0
                BonusPoints(points = 0, multiplier = multiplier, multipleBonus = multipleBonus)
            }
            "BONUS_POINTS" -> {
                val points = incentiveValues?.points ?: 0
                BonusPoints(points = points, multiplier = 0, multipleBonus = multipleBonus)
            }
            else -> {
                // Any other incentive code, including a null one, is treated like BONUS_POINTS.
                val defaultBonusPoints = incentiveValues?.points ?: 0
                BonusPoints(points = defaultBonusPoints, multiplier = 0, multipleBonus = multipleBonus)
            }
        }
    }

    override fun isRedeemed(offer: Offer): Boolean {
        return isEligibleTarget(offer) && offer.identification?.identificationCode?.startsWith("SEC", ignoreCase = true) == true
    }

    override fun isDisplayable(offer: Offer): Boolean {
        // Every NAPS candidate is either expired or displayable, decided only by whether a store
        // id is present.
        return isNapsCandidate(offer) && offer.identification?.storeId == null
    }

    override fun isEligibleForRegistration(offer: Offer): Boolean {
        // Splits template-A targets by the ANNI check in isActivated.
        return isCibleGabaritA(offer) && !isActivated(offer)
    }

    private fun isCibleGabaritA(offer: Offer): Boolean {
        val type = offer.specification?.type ?: return false
        val typeGabarit = offer.display?.typeGabarit ?: return false
        return type == TargetType.CIBLE.key && typeGabarit == "GABARIT_A"
    }

    fun isCibleTarget(offer: Offer): Boolean {
        val type = offer.specification?.type ?: return false
        val typeGabarit = offer.display?.typeGabarit
        // A null template passes here, but isEligibleTarget also requires isEligibleGabarit, so
        // only D and E pass both.
        return type == TargetType.CIBLE.key && typeGabarit in setOf(null, "GABARIT_A", "GABARIT_D", "GABARIT_E")
    }

    fun isEligibleTarget(offer: Offer): Boolean {
        return isCibleTarget(offer) && isEligibleGabarit(offer)
    }

    fun isEligibleGabarit(offer: Offer): Boolean {
        return offer.display?.typeGabarit in setOf("GABARIT_C", "GABARIT_D", "GABARIT_E", "GABARIT_F")
    }

    private fun isNapsCandidate(offer: Offer): Boolean {
        val typeGabarit = offer.display?.typeGabarit ?: return false
        if (typeGabarit !in setOf("GABARIT_C", "GABARIT_F")) return false
        // NAPS offers always qualify; otherwise a known, non-mass target type is required
        return offer.specification?.category?.categoryCode == "NAPS" || offer.specification?.type.let { it != null && it != TargetType.MASSE.key }
    }
}
