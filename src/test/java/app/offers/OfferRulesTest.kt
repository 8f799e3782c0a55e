/*
 * Checks OfferRules' bonus-point adjustment and its predicates that sort offers into kinds by
 * type, template, identification code, store and category. offer() defaults to type "Ciblé" with
 * no template, code, store, category or incentive, so each case sets only the fields it varies.
 * The product's BonusPoints holds points, multiplier and multiple bonus, in that order.
 */
package app.offers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import promotions.UserPromotionsResponse.Display
import promotions.UserPromotionsResponse.Identification
import promotions.UserPromotionsResponse.IncentiveValues
import promotions.UserPromotionsResponse.Offer
import promotions.UserPromotionsResponse.Specification
import promotions.UserPromotionsResponse.SpecificationCategory
import promotions.UserPromotionsResponse.Value
import search.viewdata.BonusPoints

class OfferRulesTest {
    private val rules = OfferRules()

    /**
     * The sku is fixed, since no rule here reads it; a given category is wrapped as the category
     * code, and the incentive becomes the offer's values.
     */
    private fun offer(
        type: String? = "Ciblé",
        gabarit: String? = null,
        code: String? = null,
        storeId: String? = null,
        category: String? = null,
        incentive: IncentiveValues? = null,
    ) = Offer(
        identification = Identification(identificationCode = code, sku = "123", storeId = storeId),
        specification = Specification(type = type, category = category?.let { SpecificationCategory(categoryCode = it) }),
        display = Display(typeGabarit = gabarit),
        values = Value(incentive),
    )

    @Test
    fun offerPointsReplaceTheProductPointsAndKeepItsMultipleBonus() {
        val product = BonusPoints(points = 10, multiplier = 0, multipleBonus = 2)
        // A MULTIPLIER incentive with multiplicator "3" yields 0 points and multiplier 3, and
        // keeps the product's multiple bonus of 2; the product's 10 points are dropped.
        assertEquals(BonusPoints(0, 3, 2), rules.adjustBonusPoints(offer(incentive = IncentiveValues("MULTIPLIER", multiplicator = "3")), product))
        // A multiplicator that is not a number, "x", gives multiplier 0, and with no product the
        // multiple bonus is 0.
        assertEquals(BonusPoints(0, 0, 0), rules.adjustBonusPoints(offer(incentive = IncentiveValues("MULTIPLIER", multiplicator = "x")), null))
        // BONUS_POINTS puts the offer's 250 in place of the product's 10, with multiplier 0 and
        // the product's multiple bonus of 2 kept.
        assertEquals(BonusPoints(250, 0, 2), rules.adjustBonusPoints(offer(incentive = IncentiveValues("BONUS_POINTS", points = 250)), product))
        // An incentive of any other type still takes its points, 40 here, and with no product the
        // other two fields stay 0.
        assertEquals(BonusPoints(40, 0, 0), rules.adjustBonusPoints(offer(incentive = IncentiveValues("OTHER", points = 40)), null))
    }

    @Test
    fun exclusiveProductOffersAreTargetedWithTemplateDOrE() {
        // "Ciblé" offers on template D or E are eligible targets; template A is not, and neither
        // is a "Masse" offer even on template D.
        assertTrue(rules.isEligibleTarget(offer(gabarit = "GABARIT_D")))
        assertTrue(rules.isEligibleTarget(offer(gabarit = "GABARIT_E")))
        assertFalse(rules.isEligibleTarget(offer(gabarit = "GABARIT_A")))
        assertFalse(rules.isEligibleTarget(offer(type = "Masse", gabarit = "GABARIT_D")))
        // The SEC prefix splits them into two kinds.
        assertTrue(rules.isRedeemed(offer(gabarit = "GABARIT_D", code = "sec-1")))
        // The same sec code rules out a new arrival, while a template E offer with a PSM code is
        // one; a lower-case psm code makes an offer exclusive even with no template.
        assertFalse(rules.isNewArrival(offer(gabarit = "GABARIT_D", code = "sec-1")))
        assertTrue(rules.isNewArrival(offer(gabarit = "GABARIT_E", code = "PSM-1")))
        assertTrue(rules.isExclusive(offer(code = "psm-1")))
    }

    @Test
    fun napOffersAreInStoreWithAStoreAndOnlineWithout() {
        // Both offers are targeted; only the template (C or F) and whether a store id is set
        // differ between them.
        val inStore = offer(gabarit = "GABARIT_C", storeId = "23")
        val online = offer(gabarit = "GABARIT_F")
        // The offer with a store is expected to be expired and hidden, and the online one shown
        // and not expired.
        assertTrue(rules.isExpired(inStore) && !rules.isDisplayable(inStore))
        assertTrue(rules.isDisplayable(online) && !rules.isExpired(online))
        // Mass offers count only in the NAPS category; other templates never do.
        assertFalse(rules.isDisplayable(offer(type = "Masse", gabarit = "GABARIT_F")))
        assertTrue(rules.isDisplayable(offer(type = "Masse", gabarit = "GABARIT_F", category = "NAPS")))
        // A targeted template D offer is not displayable.
        assertFalse(rules.isDisplayable(offer(gabarit = "GABARIT_D")))
    }

    @Test
    fun categoryOffersOfTemplateAAreBirthdayOrStandard() {
        // "xAnni2024" holds Anni after its first character, and the test expects it to count as a
        // birthday offer.
        val birthday = offer(gabarit = "GABARIT_A", code = "xAnni2024")
        val standard = offer(gabarit = "GABARIT_A", code = "CAT-1")
        // The birthday offer is activated and cannot be registered, and the standard one is the
        // reverse.
        assertTrue(rules.isActivated(birthday) && !rules.isEligibleForRegistration(birthday))
        assertTrue(rules.isEligibleForRegistration(standard) && !rules.isActivated(standard))
        // An offer with no type is never eligible for registration, even on template A.
        assertFalse(rules.isEligibleForRegistration(offer(type = null, gabarit = "GABARIT_A")))
    }
}
