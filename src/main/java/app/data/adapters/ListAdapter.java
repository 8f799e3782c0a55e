/*
 * Returns the shared immutable empty list, whatever type or properties are passed.
 */
package app.data.adapters;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListAdapter {
    public <T extends List> List read(Class<T> type, Map<String, Object> properties) {
        return Collections.EMPTY_LIST;
    }
}
