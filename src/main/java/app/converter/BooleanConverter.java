/*
 * Stores a Boolean as an integer. Reading treats any nonzero value as true, so 2 or -1 also read
 * as true, and writing stores 1 or 0.
 */
package app.converter;

import app.response.MutableResponseObject;
import app.response.ResponseObject;

public class BooleanConverter {
    public Boolean read(ResponseObject object, String key) {
        return !(object.getInt(key) == 0);
    }

    public void write(MutableResponseObject object, String key, Boolean data) {
        object.setInt(key, data ? 1 : 0);
    }

}
