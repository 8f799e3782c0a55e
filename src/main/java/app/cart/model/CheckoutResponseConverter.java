/*
 * Converts a points checkout to and from a response object. writeTo emits codeRetour, a nested
 * resultat object built by LoyaltyPointsConverter, and a userExclusiveOffers array built by
 * ExclusiveOfferConverter. fromPayload reads the same keys into an InspirePointsCheckout, applies
 * withDefaultOffers, then validates. The nested converter handles the points result the same way,
 * mapping its promotion list through PromotionMapper.
 */
package app.cart.model;

import app.model.PromotionMapper;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import promotions2.ExclusiveOfferConverter;
import scratch.configuration.ScratchConfiguration;

public class CheckoutResponseConverter extends AbstractRequestBuilder<InspirePointsCheckoutBase> {
    public static ResponseObject toPayload(InspirePointsCheckoutBase checkout) {
        return writeTo(checkout, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The output is checked before the null-checkout test; each of the three keys is written only
     * when its getter returns non-null.
     */
    public static ResponseObject writeTo(InspirePointsCheckoutBase checkout, MutableResponseObject output) {
        Preconditions.checkNotNull(output);
        if (checkout == null) {
            return null;
        }
        if (checkout.getCodeRetour() != null) {
            output.setString("codeRetour", checkout.getCodeRetour());
        }
        if (checkout.getResult() != null) {
            // Qualified call: the outer toPayload takes a whole checkout, so the result object
            // must go through the nested converter.
            output.setObject("resultat", LoyaltyPointsConverter.toPayload(checkout.getResult()));
        }
        if (checkout.getUserExclusiveOffers() != null) {
            output.setArray("userExclusiveOffers", ExclusiveOfferConverter.toJsonArray(checkout.getUserExclusiveOffers()));
        }
        return output;
    }

    public static InspirePointsCheckoutBase fromPayload(ResponseObject input) {
        if (input == null) {
            return null;
        }
        InspirePointsCheckout output = new InspirePointsCheckout();
        // The wire key codeRetour is written from getCodeRetour and read back through
        // setReturnCode.
        output.setReturnCode(input.getText("codeRetour"));
        output.setResult(LoyaltyPointsConverter.fromPayload(input.getObject("resultat")));
        output.setUserExclusiveOffers(ExclusiveOfferConverter.fromJsonArray(input.getArray("userExclusiveOffers")));
        // Runs after all three fields are set and before validate, so validation sees the object
        // as withDefaultOffers leaves it.
        output.withDefaultOffers();
        return output.validate();
    }

    @Override
    public InspirePointsCheckoutBase parse(ParsedResponse input) {
        return fromPayload(input.getObject());
    }

    @Override
    public String serialize(InspirePointsCheckoutBase input) {
        return toPayload(input).toString();
    }

    public static class LoyaltyPointsConverter {
        public static ResponseObject toPayload(InspirePointsCheckoutBase.InspirePointsResult nullable) {
            // Inside this nested class, the unqualified writeTo resolves to the result version
            // below, not to the outer checkout one.
            return writeTo(nullable, ScratchConfiguration.getJsonFactory().createObject());
        }

        public static ResponseObject writeTo(InspirePointsCheckoutBase.InspirePointsResult nullable, MutableResponseObject output) {
            Preconditions.checkNotNull(output);
            if (nullable == null) {
                return null;
            }
            if (nullable.getBasePoints() != null) {
                // Java names and wire keys differ: basePoints maps to totalPointsBase, bonusPoints
                // to totalPointsBonis, and appliedPromotion to promotionsAppliquees.
                output.setInteger("totalPointsBase", nullable.getBasePoints());
            }
            if (nullable.getBonusPoints() != null) {
                output.setInteger("totalPointsBonis", nullable.getBonusPoints());
            }
            if (nullable.getAppliedPromotion() != null) {
                output.setArray("promotionsAppliquees", PromotionMapper.toArray(nullable.getAppliedPromotion()));
            }
            return output;
        }

        public static InspirePointsCheckoutBase.InspirePointsResult fromPayload(ResponseObject nullable) {
            if (nullable == null) {
                return null;
            }
            InspirePointsCheckout.MutableInspirePointsResult output = new InspirePointsCheckout.MutableInspirePointsResult();
            output.setBasePoints(nullable.getInteger("totalPointsBase"));
            output.setBonusPoints(nullable.getInteger("totalPointsBonis"));
            output.setAppliedPromotion(PromotionMapper.fromArray(nullable.getArray("promotionsAppliquees")));
            // build's return value is ignored; validate is then called on output itself and its
            // result is returned.
            output.build();
            return output.validate();
        }
    }
}
