/*
 * Converts an HttpResponse by passing only its body to the subclass's parse.
 */
package http;

public abstract class BaseResponseParser<T> implements ResponseConverter<T>, ResponseParser<T> {

    @Override
    public T convert(HttpResponse response) {
        return parse(response.getBody());
    }


}
