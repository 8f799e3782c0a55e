/*
 * Stores an Integer as its decimal string and parses it back on read.
 */
package app.converter;

import app.response.MutableResponseObject;
import app.response.ResponseObject;

public class NullableIntegerConverter {
    public Integer read(ResponseObject object, String key) {
        // Reading gives null both when the string is absent and when it is not a valid int. For
        // example, "7" reads as 7 and "7.5" reads as null.
        String value = object.getString(key);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public void write(MutableResponseObject object, String key, Integer data) {
        object.setString(key, Integer.toString(data));
    }

}
