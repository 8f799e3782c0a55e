/*
 * Lists the card brands VISA, MASTERCARD and AMEX, plus UNKNOWN.
 */
package payment.creditcard;

public enum CardType {
	UNKNOWN,
	VISA, 
	MASTERCARD,
	AMEX;
}
