/*
 * Ignores the type and the properties and returns a constant empty string on every call.
 */
package app.data.adapters;

import java.util.Map;

public class EmptyStringAdapter {
    public <T extends String> String read(Class<T> type, Map<String, Object> properties) {
        return "";
    }
}
