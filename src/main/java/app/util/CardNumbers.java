/*
 * Checks card numbers with the Luhn checksum and guesses the brand from the first digit.
 */
package app.util;

import payment.creditcard.CardType;

public final class CardNumbers {
    public static boolean isValidLuhn(String cardNumber) {
        String reversedNumber = new StringBuffer(cardNumber).reverse().toString();
        int oddSum = 0;
        int evenSum = 0;
        // Walks the reversed number so index 0 is the check digit; even indexes are added as they
        // are, odd ones are doubled.
        for (int index = 0; index < reversedNumber.length(); index++) {
            int digit = Character.digit(reversedNumber.charAt(index), 10);
            if (index % 2 == 0) {
                oddSum += digit;
            } else {
                evenSum += digit * 2;
                // A doubled digit of 5 or more has two digits, and subtracting 9 equals adding
                // those digits, e.g. 7 doubles to 14, which counts as 5.
                if (digit >= 5) {
                    evenSum -= 9;
                }
            }
        }
        return (oddSum + evenSum) % 10 == 0;
    }

    /**
     * Only the first character counts: any leading 2 or 5 is MASTERCARD, any leading 3 is AMEX,
     * and an empty string gives UNKNOWN.
     */
    public static CardType cardBrand(String cardNumber) {
        if (cardNumber.startsWith("4")) {
            return CardType.VISA;
        }
        if (cardNumber.startsWith("5") || cardNumber.startsWith("2")) {
            return CardType.MASTERCARD;
        }
        if (cardNumber.startsWith("3")) {
            return CardType.AMEX;
        }
        return CardType.UNKNOWN;
    }
}
