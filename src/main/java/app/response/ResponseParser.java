/*
 * Turns a raw response body string into a ParsedResponse.
 */
package app.response;

public interface ResponseParser {
    ParsedResponse parse(String raw);
}
