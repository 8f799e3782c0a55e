/*
 * Returns the shared immutable empty map, whatever type or properties are passed.
 */
package app.data.adapters;

import java.util.Collections;
import java.util.Map;

public class MapAdapter {
    public <T extends Map> Map read(Class<T> type, Map<String, Object> properties) {
        return Collections.EMPTY_MAP;
    }
}
