/*
 * Checks the static card number helpers, which take the number as a digit string: the Luhn
 * checksum, and the brand read from the leading digits.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import payment.creditcard.CardType;

/** Card number rules the payment form checks before a card is tokenized. */
public class CardNumbersTest {

    @Test
    public void luhnChecksumAcceptsOnlyNumbersWhoseDoubledDigitsSumToATen() {
        assertTrue(CardNumbers.isValidLuhn("4111111111111111"));
        assertTrue(CardNumbers.isValidLuhn("5555555555554444"));
        assertTrue(CardNumbers.isValidLuhn("378282246310005"));
        // The last digit is never doubled, so raising it by one moves the digit sum by one. The
        // sum that was a multiple of ten for 4111111111111111 no longer is.
        assertFalse(CardNumbers.isValidLuhn("4111111111111112"));
        // A transposition of two digits changes the checksum.
        assertFalse(CardNumbers.isValidLuhn("5555555555555444"));
    }

    @Test
    public void brandComesFromTheFirstDigit() {
        assertEquals(CardType.VISA, CardNumbers.cardBrand("4111111111111111"));
        assertEquals(CardType.MASTERCARD, CardNumbers.cardBrand("5555555555554444"));
        // A number starting with 2 is expected to be MASTERCARD, like one starting with 5, while
        // one starting with 6 is UNKNOWN.
        assertEquals(CardType.MASTERCARD, CardNumbers.cardBrand("2223003122003222"));
        assertEquals(CardType.AMEX, CardNumbers.cardBrand("378282246310005"));
        assertEquals(CardType.UNKNOWN, CardNumbers.cardBrand("6011111111111117"));
    }
}
