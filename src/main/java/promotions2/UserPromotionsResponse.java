/*
 * Mutable promotions result holding a response code and an offer list, with setters used by the
 * JSON converter and a builder used for the shared empty instance. The copy constructor copies
 * each offer into a new ExclusiveOffer, while the setters and the builder store the given list as
 * is. equals and hashCode cover only the code and the list.
 */
package promotions2;

import java.util.ArrayList;
import java.util.List;

public class UserPromotionsResponse extends PromotionsResponse {

    String responseCode;
    List<AbstractExclusiveOffer> exclusiveOffers;

    public UserPromotionsResponse() {
    }

    public UserPromotionsResponse(PromotionsResponse source) {
        this();
        copyFrom(source);
    }

    /**
     * Keeps null entries and order; each non-null offer becomes a new ExclusiveOffer, which drops
     * its product record, and the result is a modifiable ArrayList even when the source list was
     * unmodifiable.
     */
    private List<AbstractExclusiveOffer> copyOffers(List<AbstractExclusiveOffer> sourceList) {
        List<AbstractExclusiveOffer> output;
        if (sourceList == null) {
            output = null;
        } else {
            output = new ArrayList<>();
            for (AbstractExclusiveOffer offer : sourceList) {
                output.add(offer == null ? null : new ExclusiveOffer(offer));
            }
        }
        return output;
    }

    @Override
    public List<AbstractExclusiveOffer> getExclusiveOffers() {
        return exclusiveOffers;
    }

    public void setExclusiveOffers(final List<AbstractExclusiveOffer> exclusiveOffers) {
        this.exclusiveOffers = exclusiveOffers;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Returns this with no other effect; the converter and the builder call it as their last step.
     */
    public UserPromotionsResponse finish() {
        return this;
    }

    public void setResponseCode(final String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {

            final PromotionsResponse that = (PromotionsResponse) o;

            if (getResponseCode() != null ? !getResponseCode().equals(that.getResponseCode()) : that.getResponseCode() != null) {
                return false;
            }
            // List.equals compares element by element in order, so offer equality comes from each
            // offer's own equals.
            return getExclusiveOffers() != null ? getExclusiveOffers().equals(that.getExclusiveOffers()) : that.getExclusiveOffers() == null;

        }
    }

    /**
     * source must be non-null; the code string is shared, while the offers are copied through
     * copyOffers.
     */
    public void copyFrom(final PromotionsResponse source) {
        this.responseCode = source.getResponseCode();
        this.exclusiveOffers = copyOffers(source.getExclusiveOffers());
    }

    @Override
    public int hashCode() {
        int result = getResponseCode() != null ? getResponseCode().hashCode() : 0;
        result = 31 * result + (getExclusiveOffers() != null ? getExclusiveOffers().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserPromotionsResponse{" +
                "responseCode=" + responseCode +
                ", exclusiveOffers=" + exclusiveOffers +
                '}';
    }

    /**
     * Builder around one response instance: build returns that same instance every time, so calls
     * made after build still change the object already returned.
     */
    public static class UserPromotionsResponseBuilder {

        private final UserPromotionsResponse response;

        public UserPromotionsResponseBuilder() {
            response = new UserPromotionsResponse();
        }

        public UserPromotionsResponseBuilder(PromotionsResponse source) {
            response = new UserPromotionsResponse(source);
        }

        public UserPromotionsResponse build() {
            return response.finish();
        }

        public UserPromotionsResponseBuilder withExclusiveOffers(List<AbstractExclusiveOffer> exclusiveOffers) {
            // Stores the list reference without copying it.
            response.setExclusiveOffers(exclusiveOffers);
            return this;
        }

    }

}
