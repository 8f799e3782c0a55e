package wrapper;

import app.response.ParsedResponse;
import http.HttpResponse;

/**
 * Hands every call on to the wrapped response, so subclasses add state without copying it.
 */
public class ResponseWrapper implements HttpResponse {
    private final HttpResponse response;

    public ResponseWrapper(HttpResponse response) {
        this.response = response;
    }

    @Override
    public ParsedResponse getBody() {
        return response.getBody();
    }

    @Override
    public String getContentType() {
        return response.getContentType();
    }

    @Override
    public int getStatusCode() {
        return response.getStatusCode();
    }
}
