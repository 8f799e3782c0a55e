/*
 * Casts the properties map's "value" entry to Integer, so a Long or Double stored there throws
 * ClassCastException.
 */
package app.data.adapters;

import java.util.Map;

public class IntegerAdapter {
    public <T extends Integer> Integer read(Class<T> type, Map<String, Object> properties) {
        return (Integer) properties.get("value");
    }
}
