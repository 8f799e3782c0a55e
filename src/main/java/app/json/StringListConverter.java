/*
 * Converts between lists of strings and response arrays in both directions. toJsonArray wraps a
 * new JsonArray in an ArrayWriter and appends the strings in list order, fromJsonArray reads them
 * back by index, and toArray and fromArray just delegate to these two.
 */
package app.json;

import app.response.MutableResponseArray;
import app.response.ResponseArray;
import json.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of strings to JSON arrays and back; null stays null.
 */
public final class StringListConverter {
    private StringListConverter() {
    }

    public static ResponseArray toJsonArray(List<String> values) {
        if (values == null) return null;
        final MutableResponseArray array = new ArrayWriter(new JsonArray());
        for (String value : values) {
            // setString takes no index, so each value is appended after the last; ["a", "b"] gives
            // a two-element array in that order.
            array.setString(value);
        }
        return array;
    }

    public static List<String> fromJsonArray(ResponseArray array) {
        if (array == null) return null;
        // Presized to array.size(), so an empty array yields an empty list rather than null.
        final List<String> values = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            values.add(array.getString(i));
        }
        return values;
    }

    public static ResponseArray toArray(List<String> values) {
        return toJsonArray(values);
    }

    public static List<String> fromArray(ResponseArray array) {
        return fromJsonArray(array);
    }
}
