package http;

import app.response.ParsedResponse;

/**
 * Http的请求响应
 *
 */
public interface HttpResponse {

    /**
     * What parsers see of a response: its body, content type and status code.
     */
    ParsedResponse getBody();

    String getContentType();

    int getStatusCode();

}
