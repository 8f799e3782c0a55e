/*
 * Copies a flat object of string entries to and from a Map<String, String>. read copies each child
 * key's string from the object under the given key, and write builds a fresh object from the map
 * and sets it under the key.
 */
package app.converter;

import app.response.MutableResponseObject;
import app.response.ResponseObject;
import scratch.configuration.ScratchConfiguration;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class StringMapConverter {

    public Map<String, String> read(ResponseObject object, String key) {
        Map<String, String> result = new HashMap<String, String>();
        // A null object or an absent key gives an empty map, so read returns a map rather than
        // null.
        if (object != null && object.hasValue(key)) {
            ResponseObject tmp = object.getObject(key);
            Collection<String> keys = tmp.keySet();
            for (String key2 : keys) {
                result.put(key2, tmp.getString(key2));
            }
        }
        return result;
    }

    public void write(MutableResponseObject object, String key, Map<String, String> data) {
        // A new object is built on each write, so entries that were under the key before are not
        // merged with the map's entries.
        MutableResponseObject tmp = ScratchConfiguration.getJsonFactory().createObject();

        for (String key2 : data.keySet()) {
            tmp.setString(key2, data.get(key2));
        }
        object.setObject(key, tmp);
    }
}
