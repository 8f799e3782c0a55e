package app.converter;

import app.response.MutableResponseObject;
import app.response.ResponseObject;

/**
 * it should be noted that the property may contain either value line or {"region": "value"}.
 *
 * This converter accomodates both.
 * */
public class RegionConverter {
    /**
     * Reads the "region" field as either a nested object or a plain string.
     */
    public String read(ResponseObject object, String key) {
        ResponseObject regionObj = object.getObject("region");

        // A nested object wins; the field is read as plain text only when no object is present.
        if (regionObj != null) {
            return regionObj.getString("region");
        } else {
            return object.getString("region");
        }
    }

    /**
     * Always writes the plain string form under the given key, never the nested object.
     */
    public void write(MutableResponseObject object, String key, String data) {
        object.setString(key, data);
    }
}
