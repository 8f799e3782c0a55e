/*
 * Reads a price string and divides its parsed value by 20. For example, "100" reads as 5.0.
 */
package app.converter;

import app.response.ResponseObject;
import app.util2.StringUtils;

public class PriceConverter {

    public Double read(ResponseObject object, String key) {
        if (key == null) {
            return null;
        }

        String value = object.getString(key);
        // A null key and an empty string give null before parsing.
        if (StringUtils.isEmpty2(value)) {
            return null;
        }

        return Double.parseDouble(value) / 20;
    }

}
