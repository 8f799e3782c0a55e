/*
 * Serializable contract for a named string value, plus an enum of verification fields whose
 * constants each carry a fixed lowercase key, returned by getKey for the KeyedEnum contract.
 */
package app.model;

import keyed.KeyedEnum;
import java.io.Serializable;

public abstract interface ProfileField extends Serializable {
    String name();

    String value();

    public static enum VerificationField implements KeyedEnum {
        ADDRESS_VERIFICATION_ID("address_verification_id"),
        COMMUNICATION_LANGUAGE("communication_language"),
        POSTCODE("postcode");

        private final String key;

        private VerificationField(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return this.key;
        }
    }
}
