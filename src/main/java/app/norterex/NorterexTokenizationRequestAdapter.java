/*
 * Converts a card tokenization request, with string keys number, expiry_month, expiry_year and
 * cvd, to and from a JSON object. Writing skips null fields, while reading fills a new request
 * body and validates it, so parse rejects input where any of the four values reads as null. parse
 * and serialize route through the static methods.
 */
package app.norterex;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class NorterexTokenizationRequestAdapter extends AbstractRequestBuilder<TokenizationRequestBody> {
    public static ResponseObject toJson(final TokenizationRequestBody body) {
        return toJson(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target must be non-null; a null body returns null before any key is written.
     */
    public static ResponseObject toJson(final TokenizationRequestBody body, final MutableResponseObject object) {
        Preconditions.checkNotNull(object);
        if (body == null) {
            return null;
        }
        if (body.getNumber() != null) {
            object.setString("number", body.getNumber());
        }
        if (body.getExpiryMonth() != null) {
            object.setString("expiry_month", body.getExpiryMonth());
        }
        if (body.getExpiryYear() != null) {
            object.setString("expiry_year", body.getExpiryYear());
        }
        if (body.getCvd() != null) {
            object.setString("cvd", body.getCvd());
        }
        return object;
    }

    public static TokenizationRequestBody fromJson(final ResponseObject object) {
        if (object == null) {
            return null;
        }
        final NorterexTokenizationRequestBody body = new NorterexTokenizationRequestBody();
        body.setNumber(object.getText("number"));
        body.setExpiryMonth(object.getText("expiry_month"));
        body.setExpiryYear(object.getText("expiry_year"));
        body.setCvd(object.getText("cvd"));
        // validate throws a ValidationException naming every null field, so fromJson never returns
        // a partly filled body.
        return body.asBody().validate();
    }

    @Override
    public TokenizationRequestBody parse(final ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(final TokenizationRequestBody tokenizationRequestBody) {
        // This path does not validate, so a body with null fields still serializes, with those
        // keys left out.
        return toJson(tokenizationRequestBody).toString();
    }
}
