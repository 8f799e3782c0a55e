/*
 * Enumerates five card brands; ordinals follow declaration order.
 */
package account;

public enum CardType {
    AMEX,
    VISA,
    MASTERCARD,
    INTERAC,
    DISCOVER
}
