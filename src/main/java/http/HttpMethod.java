/*
 * The HTTP methods that AbstractHttpOperation maps to HttpCallFactory creation calls.
 */
package http;

public enum HttpMethod {
    GET, POST, DELETE, PUT, PATCH, HEAD
}
