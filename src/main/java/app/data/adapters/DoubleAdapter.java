/*
 * Casts the properties map's "value" entry to Double, so an Integer stored there throws
 * ClassCastException.
 */
package app.data.adapters;

import java.util.Map;

public class DoubleAdapter {
    public <T extends Double> Double read(Class<T> type, Map<String, Object> properties) {
        return (Double) properties.get("value");
    }
}
