/*
 * Response passed to the failure callback, with status, content type, body and a message.
 */
package http;

import app.response.ParsedResponse;

public interface RawHttpResponse {

    ParsedResponse getBody();

    String getContentType();

    int getStatusCode();

    String getMessage();

}
