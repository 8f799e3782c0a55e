/*
 * Converts a promotions result to and from JSON, keeping the response code under codeRetour and
 * the offers array under resultat. Offers go through ExclusiveOfferConverter's array helpers, so
 * the rules there for null arrays and null entries apply here too; serialize needs a non-null
 * source for the same reason as in that converter.
 */
package promotions2;

import app.util2.Preconditions;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class PromotionsResponseConverter extends AbstractRequestBuilder<PromotionsResponse> {

    public static PromotionsResponse fromJson(final ResponseObject source) {
        if (source == null) {
            return null;
        } else {
            final UserPromotionsResponse result = new UserPromotionsResponse();
            // Fills a fresh UserPromotionsResponse; a null array from getArray leaves the offer
            // list null, otherwise the list is unmodifiable.
            result.setResponseCode(source.getText("codeRetour"));
            result.setExclusiveOffers(ExclusiveOfferConverter.fromJsonArray(source.getArray("resultat")));
            result.finish();
            return result;
        }
    }

    public static ResponseObject toJson(final PromotionsResponse source) {
        return writeJson(source, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(final PromotionsResponse source, final MutableResponseObject output) {
        // Same order as ExclusiveOfferConverter.writeJson: output is checked first, a null source
        // yields null, and null fields are left out.
        Preconditions.checkNotNull(output);
        if (source == null) {
            return null;
        }
        if (source.getResponseCode() != null) {
            output.setString("codeRetour", source.getResponseCode());
        }
        if (source.getExclusiveOffers() != null) {
            output.setArray("resultat", ExclusiveOfferConverter.toJsonArray(source.getExclusiveOffers()));
        }
        return output;
    }

    @Override
    public PromotionsResponse parse(ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(PromotionsResponse source) {
        return toJson(source).toString();
    }

}
