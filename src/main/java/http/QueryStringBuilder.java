/*
 * Builds a URL query string from a parameter map and tells absolute http(s) URLs from relative
 * ones. Keys and values are encoded with UrlEncoder for QUERY_PARAM, collection values expand into
 * repeated key[] pairs, and entries can be sorted by key first.
 */
package http;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class QueryStringBuilder {

    /**
     * Only these two lowercase prefixes count, so any other scheme or an uppercase scheme is
     * treated as relative.
     */
    private static boolean hasHttpScheme(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static boolean isAbsoluteUrl(String url) {
        return hasHttpScheme(url);
    }

    public static boolean isRelativeUrl(String url) {
        return !isAbsoluteUrl(url);
    }

    /**
     * Example: a=1, tags=[x, null], e=[] gives "a=1&tags[]=x&tags[]"; a null value writes the key
     * without "=", and an empty collection is skipped entirely.
     */
    private static String buildQueryString(Collection<Map.Entry<String, Object>> parameters) {
        if (parameters.isEmpty()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : parameters) {
            String key = UrlEncoder.encode(entry.getKey(), UrlComponent.QUERY_PARAM);
            Object value = entry.getValue();
            if (value instanceof Collection) { //如果是一个数组，则需要特殊处理
                if (((Collection) value).isEmpty()) {
                    continue;
                }
                // The brackets are appended after encoding, so they stay literal.
                key += "[]";
                for (Object object : (Collection) value) {
                    builder.append(key);
                    if (object != null) {
                        builder.append("=").
                                append(UrlEncoder.encode(object.toString(), UrlComponent.QUERY_PARAM));
                    }
                    builder.append("&");
                }
                // Drops the last element's "&" so the shared "&" added below separates this entry
                // from the next one.
                builder.deleteCharAt(builder.length() - 1); //删除后一个&
            } else { //不是数组，只有简单的key,与value
                builder.append(key);
                if (value != null) {
                    builder.append("=")
                            .append(UrlEncoder.encode(value.toString(), UrlComponent.QUERY_PARAM));
                }
            }

            builder.append("&");
        }
        // Removes the '&' after the last entry. The builder is empty here only when every entry
        // was an empty collection.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }


    /**
     * With sort false, entries keep the map's own iteration order.
     */
    public static String buildQuery(Map<String, Object> parameters, boolean sort) {
        final Collection<Map.Entry<String, Object>> entries = parameters.entrySet();
        return buildQueryString(sort ? sortEntries(entries) : entries);
    }

    /**
     * Sorts a copy so the map itself is not reordered; keys compare by String.compareTo, so "B"
     * comes before "a".
     */
    private static List<Map.Entry<String, Object>> sortEntries(Collection<Map.Entry<String, Object>> entries) {
        final List<Map.Entry<String, Object>> list = new LinkedList<Map.Entry<String, Object>>(entries);
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {

            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                return a.getKey().compareTo(b.getKey());
            }

        });

        return list;
    }

}
