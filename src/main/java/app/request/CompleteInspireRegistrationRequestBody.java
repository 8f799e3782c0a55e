/*
 * Holds the card number a customer supplies to complete an Inspire registration, with a builder, a
 * copy constructor and a validate check that the number is present. The no-argument constructor is
 * package-private, so code outside this package makes instances through the builder or the copy
 * constructor. The non-null rule is enforced only by validate; build and finish do not call it.
 */
package app.request;

import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import app.validation.ValidationException;

public class CompleteInspireRegistrationRequestBody implements CompleteInspireRegistrationBody {

    String cardNumber;

    /**
     * Create a CompleteInspireRegistrationRequestBodyBuilder builder
     */
    public static CompleteInspireRegistrationRequestBodyBuilder builder() {
        return new CompleteInspireRegistrationRequestBodyBuilder();
    }

    /**
     * Collects the names of null required fields, which here is only cardNumber, and throws one
     * ValidationException that joins them with ", ". With a null card number the message reads
     * "Null nonnull fields: cardNumber". When no field is null it returns this.
     */
    public CompleteInspireRegistrationBody validate() {
        final List<String> errors = new ArrayList<>();

        if (getCardNumber() == null) {
            errors.add("cardNumber");
        }

        if (!errors.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(errors, ", "));
        }

        return this;
    }

    public CompleteInspireRegistrationRequestBody finish() {
        return this;
    }

    /**
     * A null source throws NullPointerException, and the copied card number is not validated.
     */
    public void copyFrom(CompleteInspireRegistrationBody source) {
        cardNumber = source.getCardNumber();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        CompleteInspireRegistrationBody that = (CompleteInspireRegistrationBody) other;

        // Comparing getClass means a body of any other class never equals this one; the card
        // numbers must match, with null matching only null.
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null)
            return false;

        return true;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The result is the card number's own hash, or 0 when it is null, which is consistent with
        // equals comparing only that field.
        result = getCardNumber() != null ? getCardNumber().hashCode() : 0;

        return result;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String toString() {
        return "CompleteInspireRegistrationRequestBody{" +
                "cardNumber=" + cardNumber +
                '}';
    }

    CompleteInspireRegistrationRequestBody() {
    }

    public CompleteInspireRegistrationRequestBody(CompleteInspireRegistrationBody source) {
        this();
        copyFrom(source);
    }

    public static class CompleteInspireRegistrationRequestBodyBuilder {
        /**
         * One body lives for the builder's whole life, so every build returns the same object and
         * later with calls change it.
         */
        private final CompleteInspireRegistrationRequestBody body;

        public CompleteInspireRegistrationRequestBodyBuilder() {
            this.body = new CompleteInspireRegistrationRequestBody();
        }

        public CompleteInspireRegistrationRequestBodyBuilder(CompleteInspireRegistrationBody fromBody) {
            this.body = new CompleteInspireRegistrationRequestBody(fromBody);
        }

        public CompleteInspireRegistrationRequestBody build() {
            return body.finish();
        }

        /**
         * The parameter is named after the payload key, but it sets cardNumber.
         */
        public CompleteInspireRegistrationRequestBodyBuilder withCardNumber(String noCartePhysique) {
            body.setCardNumber(noCartePhysique);
            return this;
        }

    }
}
