/*
 * Looks up the constant of the given enum type whose name equals the map's "value" entry, scanning
 * getEnumConstants in declaration order.
 */
package app.data.adapters;

import java.util.Map;

public class EnumAdapter {
    public <T extends Enum> T read(Class<T> type, Map<String, Object> properties) {
        for (Enum enumValue : type.getEnumConstants()) {
            if (enumValue.name().equals(properties.get("value"))) {
                return (T) enumValue;
            }
        }
        // Reached when no name matches, which includes a missing or non-String "value", since
        // name().equals then returns false.
        throw new RuntimeException("Unexpected enum constant : " + properties.get("value"));
    }
}
