/*
 * Result of parsing a response body, viewed as an object list, an array or a single object.
 */
package app.response;

import java.util.List;

public interface ParsedResponse {
    List<ResponseObject> getObjects();

    ResponseArray getArray();

    ResponseObject getObject();
}
