package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Postal code rules of the profile and address book forms (the field's formatting, the save's check). */
public class PostalCodesTest {

    @Test
    public void typedCodeIsCleanedUppercasedAndSplitAfterTheThirdCharacter() {
        assertEquals("H2X 1Y4", PostalCodes.formatPostalCode("h2x-1y4"));
        // Characters past the sixth are dropped; three or fewer stay as typed, without the space.
        assertEquals("H2X 1Y4", PostalCodes.formatPostalCode("H2X1Y4Z9"));
        assertEquals("H2X", PostalCodes.formatPostalCode("h2x"));
        assertEquals("", PostalCodes.formatPostalCode(" -"));
    }

    @Test
    public void onlyNormalizedQuebecCodesPass() {
        assertTrue(PostalCodes.isValidPostalCode(PostalCodes.normalizePostalCode("h2x 1y4")));
        // The formatted form with its space, and a code outside G, H and J, both fail.
        assertFalse(PostalCodes.isValidPostalCode("H2X 1Y4"));
        assertFalse(PostalCodes.isValidPostalCode("M5V3L9"));
        assertFalse(PostalCodes.isValidPostalCode(null));
    }
}
