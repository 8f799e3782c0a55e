/*
 * Turns a whole HttpResponse into a value of type T.
 */
package http;

public interface ResponseConverter<T> {

    T convert(HttpResponse httpResponse);

}
