/*
 * Casts the properties map's "value" entry to Boolean, giving null when the key is absent.
 */
package app.data.adapters;

import java.util.Map;

public class BooleanAdapter {
    public <T extends Boolean> Boolean read(Class<T> type, Map<String, Object> properties) {
        return (Boolean) properties.get("value");
    }
}
