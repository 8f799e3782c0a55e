/*
 * Converts review submissions to and from JSON-style response objects. fillRequestParams copies
 * each non-null field of a SubmitReviewData under a snake_case key. fromCategoryBody runs it on a
 * new object from the configured JSON factory, and serialize returns that object's string form.
 * toCategoryBody reads the same five keys back into a new SubmitReviewBody, and parse applies it
 * to the parsed response's object.
 */
package app.review;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SubmitReviewConverter extends AbstractRequestBuilder<SubmitReviewData> {

    /**
     * Writes body into a new object from the JSON factory.
     */
    public static ResponseObject fromCategoryBody(SubmitReviewData body) {
        return fillRequestParams(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillRequestParams(SubmitReviewData body, MutableResponseObject request) {
        // request is checked first, so it is required even when body is null and the method then
        // returns null.
        Preconditions.checkNotNull(request);
        if (body == null) {
            return null;
        }
        // Null fields are skipped rather than written, so the output holds only the keys that have
        // values.
        if (body.getCustomerId() != null) {
            request.setString("customer_id", body.getCustomerId());
        }
        if (body.getSku() != null) {
            request.setString("sku", body.getSku());
        }
        if (body.getTitle() != null) {
            request.setString("title", body.getTitle());
        }
        if (body.getDetail() != null) {
            request.setString("detail", body.getDetail());
        }
        if (body.getRating() != null) {
            request.setString("rating", body.getRating());
        }
        return request;
    }

    public static SubmitReviewData toCategoryBody(ResponseObject object) {
        if (object == null) {
            return null;
        }
        SubmitReviewBody body = new SubmitReviewBody();
        body.setCustomerId(object.getText("customer_id"));
        body.setSku(object.getText("sku"));
        body.setTitle(object.getText("title"));
        body.setDetail(object.getText("detail"));
        body.setRating(object.getText("rating"));
        body.build();
        return body;
    }

    @Override
    public SubmitReviewData parse(ParsedResponse object) {
        return toCategoryBody(object.getObject());
    }

    @Override
    public String serialize(SubmitReviewData object) {
        return fromCategoryBody(object).toString();
    }
}
