/*
 * Parses and serializes PromotionsResponse values by delegating to one static
 * PromotionsResponseConverter. When parsing throws, the converter reports the failure to the
 * SessionListener taken from AppScope and returns PromotionsResponse.empty() instead of
 * propagating the exception.
 */
package app.converter;

import app.di4.AppScope;
import app.response.ParsedResponse;
import app.session2.SessionError;
import app.session2.SessionListener;
import http.AbstractRequestBuilder;
import promotions2.PromotionsResponse;
import promotions2.PromotionsResponseConverter;

public class PromotionsConverter extends AbstractRequestBuilder<PromotionsResponse> {
    /**
     * Static, so every instance of this builder shares the same converter.
     */
    private static final PromotionsResponseConverter converter = new PromotionsResponseConverter();

    @Override
    public PromotionsResponse parse(ParsedResponse response) {
        try {
            return converter.parse(response);
        } catch (Exception e) {
            // Get SessionListener from AppScope
            SessionListener sessionListener = AppScope.get2().get(SessionListener.class);
            // Include the raw response in the error message
            String responseStr = response != null ? response.toString() : "null";
            // Trim Overlong Lines
            final String jsonSnippet = (responseStr.length() > 1000) ? responseStr.substring(0, 1000) + "..." : responseStr;
            // Handle and log exceptions
            sessionListener.notifyError(SessionError.json_parsing_error, "Failed to parse user promotions response: " + e.getMessage() + " | JSON: " + jsonSnippet);
            // The caller gets an empty response rather than an exception, so a failed parse is
            // visible only through the notifyError report. That report carries the exception
            // message and at most the first 1000 characters of the response text, followed by
            // "..." when the text was cut.
            return PromotionsResponse.empty();
        }
    }

    @Override
    public String serialize(PromotionsResponse value) {
        return converter.serialize(value);
    }
}
