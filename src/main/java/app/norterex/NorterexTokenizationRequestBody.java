/*
 * Mutable card tokenization request with four string fields, filled through a Builder, the setters
 * or a copy of another TokenizationRequestBody. Nothing is checked until validate runs: it
 * collects every null field and then throws once, and the adapter calls it after reading JSON.
 * Equality and hashing follow the order number, expiry month, expiry year, cvd, and asBody and
 * Builder.build both return the same instance.
 */
package app.norterex;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class NorterexTokenizationRequestBody implements TokenizationRequestBody {
    String cvd;
    String expiryMonth;
    String expiryYear;
    String number;

    /**
     * head must be non-null; its four values are read through the interface, so any implementation
     * can be copied.
     */
    public NorterexTokenizationRequestBody(TokenizationRequestBody head) {
        this();
        this.copyFrom(head);
    }

    /**
     * Package-private, so code in other packages creates instances through the Builder or the copy
     * constructor.
     */
    NorterexTokenizationRequestBody() {
        // Do nothing.
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getNumber() {
        return this.number;
    }

    @Override
    public String getCvd() {
        return this.cvd;
    }

    @Override
    public String getExpiryYear() {
        return this.expiryYear;
    }

    @Override
    public String getExpiryMonth() {
        return this.expiryMonth;
    }

    /**
     * Returns this, so the builder's body and the built object are one and the same.
     */
    public NorterexTokenizationRequestBody asBody() {
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only the exact same class compares equal, even though the cast is to the interface.
        if (o != null && getClass() == o.getClass()) {
            final TokenizationRequestBody that = (TokenizationRequestBody) o;
            if (this.getNumber() != null) {
                if (!this.getNumber().equals(that.getNumber())) {
                    return false;
                }
            } else if (that.getNumber() != null) {
                return false;
            }
            if (this.getExpiryMonth() != null) {
                if (!this.getExpiryMonth().equals(that.getExpiryMonth())) {
                    return false;
                }
            } else if (that.getExpiryMonth() != null) {
                return false;
            }
            if (this.getExpiryYear() != null) {
                if (!this.getExpiryYear().equals(that.getExpiryYear())) {
                    return false;
                }
            } else if (that.getExpiryYear() != null) {
                return false;
            }
            if (this.getCvd() != null) {
                if (!this.getCvd().equals(that.getCvd())) {
                    return false;
                }
            } else if (that.getCvd() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With number "1" and the rest null: "1".hashCode() is 49, then 31 * 49 = 1519, 31 * 1519
        // = 47089 and 31 * 47089 = 1459759.
        int result = this.getNumber() != null ? this.getNumber().hashCode() : 0;
        result = 31 * result + (this.getExpiryMonth() != null ? this.getExpiryMonth().hashCode() : 0);
        result = 31 * result + (this.getExpiryYear() != null ? this.getExpiryYear().hashCode() : 0);
        result = 31 * result + (this.getCvd() != null ? this.getCvd().hashCode() : 0);
        return result;
    }

    public void copyFrom(final TokenizationRequestBody body) {
        this.number = body.getNumber();
        this.expiryMonth = body.getExpiryMonth();
        this.expiryYear = body.getExpiryYear();
        this.cvd = body.getCvd();
    }

    public void setCvd(final String cvd) {
        this.cvd = cvd;
    }

    public void setExpiryMonth(final String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(final String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setNumber(final String number) {
        this.number = number;
    }

    /**
     * Tests all four fields before throwing, so one exception lists every missing name in fixed
     * order; with only cvd set, the message names number, expiryMonth and expiryYear joined by ",
     * ". The names are the field names, not the JSON keys. Only null fails, so an empty string
     * passes, and the method returns this when all four are present.
     */
    public TokenizationRequestBody validate() {
        final List<String> missingFields = new ArrayList<String>();
        if (this.getNumber() == null) {
            missingFields.add("number");
        }
        if (this.getExpiryMonth() == null) {
            missingFields.add("expiryMonth");
        }
        if (this.getExpiryYear() == null) {
            missingFields.add("expiryYear");
        }
        if (this.getCvd() == null) {
            missingFields.add("cvd");
        }
        if (!missingFields.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(missingFields, ", "));
        }
        return this;
    }

    @Override
    public String toString() {
        return "NorterexTokenizationRequestBody{number=" + this.number + ", expiryMonth=" + this.expiryMonth + ", expiryYear=" + this.expiryYear + ", cvd=" + this.cvd + "}";
    }

    /**
     * Holds one body from construction on; each with-call sets a field on it and returns the
     * builder, and build returns that body without validating it.
     */
    public static class Builder {
        private final NorterexTokenizationRequestBody body;

        public Builder() {
            this.body = new NorterexTokenizationRequestBody();
        }

        /**
         * Starts from a copy of head's four values.
         */
        public Builder(final TokenizationRequestBody head) {
            this.body = new NorterexTokenizationRequestBody(head);
        }

        public NorterexTokenizationRequestBody build() {
            return this.body.asBody();
        }

        public Builder withCvd(final String cvd) {
            this.body.setCvd(cvd);
            return this;
        }

        public Builder withExpiryMonth(final String expiryMonth) {
            this.body.setExpiryMonth(expiryMonth);
            return this;
        }

        public Builder withExpiryYear(final String expiryYear) {
            this.body.setExpiryYear(expiryYear);
            return this;
        }

        public Builder withNumber(final String number) {
            this.body.setNumber(number);
            return this;
        }
    }
}
