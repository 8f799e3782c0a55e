/*
 * Checks the case-insensitive key lookup on enums: the first constant in declaration order whose
 * key matches wins, and an unknown or null key gives the default.
 */
package keyed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KeyedEnumsTest {

    enum Channel implements KeyedEnum {
        /**
         * KIOSK_COPY's key equals KIOSK's key when case is ignored, so only declaration order
         * separates them.
         */
        PHONE("phone"), KIOSK("kiosk"), KIOSK_COPY("KIOSK");

        private final String key;

        Channel(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    @Test
    public void matchesKeysIgnoringCaseAndFirstMatchWins() {
        assertEquals(Channel.PHONE, KeyedEnums.findByKeyOrDefault("PhOnE", Channel.values(), null));
        // "kiosk" matches both KIOSK and KIOSK_COPY; KIOSK is declared first and is returned.
        assertEquals(Channel.KIOSK, KeyedEnums.findByKeyOrDefault("kiosk", Channel.values(), null));
    }

    @Test
    public void unknownOrNullKeyGivesTheDefault() {
        assertEquals(Channel.PHONE, KeyedEnums.findByKeyOrDefault("web", Channel.values(), Channel.PHONE));
        // A null key gives the default and does not throw.
        assertEquals(Channel.KIOSK, KeyedEnums.findByKeyOrDefault(null, Channel.values(), Channel.KIOSK));
        assertNull(KeyedEnums.findByKeyOrDefault("web", Channel.values(), null));
    }
}
