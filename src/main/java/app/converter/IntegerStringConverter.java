/*
 * Presents an integer field as a string. Reading renders the stored Integer in decimal, or gives
 * null when it is absent, and writing parses the string back into an int.
 */
package app.converter;

import app.response.MutableResponseObject;
import app.response.ResponseObject;

public class IntegerStringConverter {

    public String read(ResponseObject object, String key) {
        Integer i = object.getInteger(key);
        if (i != null) {
            return Integer.toString(i);
        } else {
            return null;
        }
    }

    public void write(MutableResponseObject object, String key, String data) {
        if (data == null) {
            object.setInteger(key, null);
        } else {
            try {
                // Text that is not a valid int, such as "12a" or a value beyond the int range, is
                // stored as null instead of throwing.
                object.setInt(key, Integer.parseInt(data));
            } catch (NumberFormatException e) {
                object.setInteger(key, null);
            }
        }

    }

}
