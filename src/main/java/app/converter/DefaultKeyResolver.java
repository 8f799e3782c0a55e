/*
 * Resolves a key for an HTTP response by returning the response's content type unchanged.
 */
package app.converter;

import http.HttpResponse;
import http.ResponseConverter;

public class DefaultKeyResolver implements ResponseConverter {
    @Override
    public String convert(HttpResponse response) {
        return response.getContentType();
    }
}
