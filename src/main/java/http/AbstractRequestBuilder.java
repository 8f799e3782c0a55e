/*
 * Adds request-body building to a response parser: serialize turns a value into a string, and
 * buildRequestBody wraps it with a content type and repeatable and cache flags.
 */
package http;

public abstract class AbstractRequestBuilder<T> extends BaseResponseParser<T> implements ResponseConverter<T> {

    public abstract String serialize(T data);

    /**
     * ignoreCache is applied as useCache of the opposite value.
     */
    public HttpRequestBody buildRequestBody(T obj, String contentType, boolean repeatable, boolean ignoreCache) {
        return new HttpRequestBody.Builder()
                .body(serialize(obj))
                .contentType(contentType)
                .repeatable(repeatable)
                .ignoreCache(ignoreCache)
                .build();
    }

}
