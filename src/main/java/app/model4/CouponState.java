/*
 * Coupon state: none, activated or deactivated.
 */
package app.model4;

public enum CouponState {
    NONE,
    ACTIVATED,
    DEACTIVATED
}
