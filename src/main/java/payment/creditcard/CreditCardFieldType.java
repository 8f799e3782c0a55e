/*
 * Names the four card fields a layout can place.
 */
package payment.creditcard;

public enum CreditCardFieldType {
	
	NUMBER,
	EXPIRATION_DATE,
	NAME,
	SECURITY_CODE;
	
}
