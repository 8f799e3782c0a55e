/*
 * Casts the properties map's "value" entry to String, giving null when absent and
 * ClassCastException for other types.
 */
package app.data.adapters;

import java.util.Map;

public class StringAdapter {
    public <T extends String> String read(Class<T> type, Map<String, Object> properties) {
        return (String) properties.get("value");
    }
}
