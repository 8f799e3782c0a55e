/*
 * Holds the four values of a tokenization form post, plus a builder that fills them. The builder
 * writes into a single TokenizationRequestBody created up front, and build returns that same
 * instance. So a builder call made after build still changes the returned body. equals and
 * hashCode compare all four fields by value.
 */
package callelia.token;

public class TokenizationRequestBody implements TokenizationRequestData {
    String number;

    String expiry;

    String cvd;

    String profileId;

    /**
     * Package-private; outside the package, instances come from builder() or the copy constructor.
     */
    TokenizationRequestBody() {
    }

    /**
     * source must be non-null; its four values are read once, at construction.
     */
    public TokenizationRequestBody(TokenizationRequestData source) {
        this();
        copyFrom(source);
    }

    public static TokenizationRequestBodyBuilder builder() {
        return new TokenizationRequestBodyBuilder();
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
    public String getExpiry() {
        return this.expiry;
    }

    @Override
    public String getProfileId() {
        return this.profileId;
    }

    /**
     * Returns this with no checks; null fields stay null.
     */
    public TokenizationRequestBody build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so other TokenizationRequestData implementations never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TokenizationRequestData that = (TokenizationRequestData) o;

        if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
            return false;
        }
        if (getExpiry() != null ? !getExpiry().equals(that.getExpiry()) : that.getExpiry() != null) {
            return false;
        }
        if (getCvd() != null ? !getCvd().equals(that.getCvd()) : that.getCvd() != null) {
            return false;
        }

        if (getProfileId() != null ? !getProfileId().equals(that.getProfileId()) : that.getProfileId() != null) {
            return false;
        }
        return true;

    }

    /**
     * Overwrites all four fields from source, including with nulls.
     */
    public void copyFrom(TokenizationRequestData source) {
        this.number = source.getNumber();
        this.expiry = source.getExpiry();
        this.cvd = source.getCvd();
        this.profileId = source.getProfileId();
    }

    public void setCvd(String cvd) {
        this.cvd = cvd;
    }

    @Override
    public int hashCode() {
        // Mixes number, expiry, cvd and profileId in that order with the multiplier 31; a null
        // field contributes 0.
        int result = getNumber() != null ? getNumber().hashCode() : 0;
        result = 31 * result + (getExpiry() != null ? getExpiry().hashCode() : 0);
        result = 31 * result + (getCvd() != null ? getCvd().hashCode() : 0);
        result = 31 * result + (getProfileId() != null ? getProfileId().hashCode() : 0);
        return result;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String toString() {
        return "TokenizationRequestBody{" +
                "number=" + number +
                ", expiry=" + expiry +
                ", cvd=" + cvd +
                ", profileId=" + profileId +
                '}';
    }

    /**
     * Fluent wrapper: each setter writes straight into the held body and returns the builder for
     * chaining.
     */
    public static class TokenizationRequestBodyBuilder {
        private final TokenizationRequestBody request;

        public TokenizationRequestBodyBuilder() {
            this.request = new TokenizationRequestBody();
        }

        /**
         * Delegates to the body's build, so it returns the same object every time it is called.
         */
        public TokenizationRequestBody build() {
            return request.build();
        }

        public TokenizationRequestBodyBuilder cvd(String source) {
            request.setCvd(source);
            return this;
        }

        public TokenizationRequestBodyBuilder expiry(String source) {
            request.setExpiry(source);
            return this;
        }

        public TokenizationRequestBodyBuilder number(String source) {
            request.setNumber(source);
            return this;
        }

        public TokenizationRequestBodyBuilder profileId(String source) {
            request.setProfileId(source);
            return this;
        }

        /**
         * Starts from a copy of an existing request, so the setters then override individual
         * fields.
         */
        public TokenizationRequestBodyBuilder(TokenizationRequestData source) {
            this.request = new TokenizationRequestBody(source);
        }
    }
}
