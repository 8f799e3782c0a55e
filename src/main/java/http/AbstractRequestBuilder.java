package http;

public abstract class AbstractRequestBuilder<T> extends BaseResponseParser<T> implements ResponseConverter<T> {

    public abstract String serialize(T data);

    /**
     * Serializes obj with the subclass serializer. ignoreCache is stored inverted, as useCache =
     * !ignoreCache.
     */
    public RequestBody2 buildRequestBody(T obj, String contentType, boolean repeatable, boolean ignoreCache) {
        return new RequestBody2.Builder()
                .body(serialize(obj))
                .contentType(contentType)
                .repeatable(repeatable)
                .ignoreCache(ignoreCache)
                .build();
    }

}
