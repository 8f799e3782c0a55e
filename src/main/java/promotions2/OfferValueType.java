/*
 * Incentive codes compared through name() in getValue and isBonusPoints.
 */
package promotions2;

public enum OfferValueType {
    BONUS_POINTS,       //  Bonus Points
    MULTIPLIER
    ;
}
