package http;

import urlencode.UrlEncodingKt;

/**
 * Percent-encodes one part of a URL. A query parameter keeps only the RFC 3986 unreserved
 * characters; a path segment or a whole query also keeps the delimiters that are legal in it.
 */
public final class UrlEncoder {
    private static final String PATH_SEGMENT_KEPT = "!$&'()*+,;=:@";
    private static final String QUERY_KEPT = PATH_SEGMENT_KEPT + "/?";

    private UrlEncoder() {
    }

    public static String encode(String value, UrlComponent component) {
        String encoded = UrlEncodingKt.encode(value);
        if (component == UrlComponent.QUERY_PARAM) {
            return encoded;
        }
        String kept = component == UrlComponent.QUERY ? QUERY_KEPT : PATH_SEGMENT_KEPT;
        for (char c : kept.toCharArray()) {
            encoded = encoded.replace(String.format("%%%02X", (int) c), String.valueOf(c));
        }
        return encoded;
    }
}
