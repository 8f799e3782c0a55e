/*
 * Parses a link into a scheme, a list of path segments headed by the host, and a map of query
 * parameters, and compares links by those three parts. The String constructor percent-encodes
 * query values unless the text already looks encoded, then hands the URI to parseUri, which reads
 * the query back through parseQueryParams. A null string leaves an empty route with no scheme.
 */
package route;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util2.Joiner;
import app.util2.StringUtils;

import http.PercentDecoder;
import http.UrlComponent;
import http.UrlEncoder;

/**
 * Represents a link as its scheme, path segments (starting with the host) and query parameters.
 */
public class Route implements Serializable {
    private String scheme;
    private final List<String> pathSegments = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();

    public Route(final String text) {

        if (text == null) {
            return;
        }

        parseUri(URI.create(isEncoded(text) ? text : normalizeUrl(text)));
    }

    public Route(final URI url) {
        parseUri(url);
    }

    public Route() {
    }

    public Route(List<String> pathSegments, Map<String, String> params) {
        this.pathSegments.addAll(pathSegments);
        this.params.putAll(params);
    }

    /**
     * Text counts as already encoded when PercentDecoder's output differs in length from the
     * input. Text flagged by StringUtils.isEmpty2, or a null decode result, counts as unencoded.
     */
    private static boolean isEncoded(final String text) {
        if (StringUtils.isEmpty2(text)) {
            return false;
        }

        final PercentDecoder percentDecoder = new PercentDecoder();
        final String decoded = percentDecoder.decode(text);

        return decoded != null && decoded.length() != text.length();
    }

    private String buildQuery(final Map<String, String> params) {
        return Joiner.on("&").withKeyValueSeparator("=").join(params);
    }

    /**
     * Only the query is rebuilt. Values are encoded as query parameters while keys stay as parsed,
     * and pairs are rejoined with & and = in HashMap order, so their order may differ from the
     * input. Text without '?' is returned unchanged.
     */
    private String normalizeUrl(final String url) {
        if (!url.contains("?")) {
            return url;
        }

        final Map<String, String> encodedParams = encodeParams(parseQueryParams(url));
        final String query = buildQuery(encodedParams);

        final String pathAndFilenameSegment = url.substring(0, url.indexOf("?"));
        return pathAndFilenameSegment + "?" + query;
    }

    private static Map<String, String> encodeParams(final Map<String, String> params) {
        final Map<String, String> encodedParams = new HashMap<>();

        for (final Map.Entry<String, String> entry : params.entrySet()) {
            final String value = UrlEncoder.encode(entry.getValue(), UrlComponent.QUERY_PARAM);
            encodedParams.put(entry.getKey(), value);
        }

        return encodedParams;
    }

    public static Map<String, String> parseQueryParams(String url) {
        final boolean isPreEncoded = isEncoded(url);

        final Map<String, String> params = new HashMap<>();
        final String[] questionSplit = url.split("\\?");
        if (questionSplit.length > 1) {
            final String queryString = questionSplit[1];

            final String[] paramStringArray = queryString.split("&");
            for (final String param : paramStringArray) {
                final String[] paramSplit = param.split("=");
                final String key = paramSplit[0];
                String value = paramSplit.length > 1 ? paramSplit[1] : "";

                if (isPreEncoded) {
                    final PercentDecoder percentDecoder = new PercentDecoder();
                    value = percentDecoder.decode(value);
                }
                params.put(key, value);
            }
        }

        return params;
    }

    /**
     * The host becomes the first segment; the path loses one leading '/' and is split on '/'. A
     * URI with a host but an empty path still adds one empty segment, since splitting "" yields
     * [""]. Query parameters are parsed again from the whole URI string.
     */
    private void parseUri(final URI uri) {
        scheme = uri.getScheme();
        if (uri.getHost() != null) {
            pathSegments.add(uri.getHost());
        }

        String path = uri.getPath();
        if (path != null) {
            if (path.startsWith("/"))
                path = path.replaceFirst("/", "");

            pathSegments.addAll(Arrays.asList(path.split("/")));
        }

        params.putAll(parseQueryParams(uri.toString()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Route route = (Route) o;

        if (!Objects.equals(scheme, route.scheme)) {
            return false;
        }
        if (!pathSegments.equals(route.pathSegments)) {
            return false;
        }

        return params.equals(route.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, pathSegments, params);
    }

    @Override
    public String toString() {
        return "Route{" +
                "pathSegments=" + pathSegments +
                ", params=" + params +
                '}';
    }
}
