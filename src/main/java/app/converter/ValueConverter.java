/*
 * Reads the "value" entry of the object under the key. A null key, a missing object or any
 * exception while reading gives null, and unlike LabelConverter there is no fallback to plain
 * text.
 */
package app.converter;

import app.response.ResponseObject;

public class ValueConverter {

    public String read(ResponseObject object, String key) {
        if (key == null) {
            return null;
        }

        ResponseObject labelObject = object.getObject(key);
        if (labelObject != null) {
            try {
                return labelObject.getString("value");
            } catch (Exception e) {
            }
        }
        return null;
    }

}
