/*
 * Writable ResponseObject with keyed setters for primitives, boxed values, dates, arrays and
 * nested objects. The boxed overloads can accept null where the primitive ones cannot, and the
 * Creator produces new instances.
 */
package app.response;

import java.util.Date;

public interface MutableResponseObject extends ResponseObject {
    void setInt(String key, int value);

    void setString(String key, String value);

    void setBoolean(String key, boolean true_false);

    void setDate(String key, Date value);

    void setArray(String key, ResponseArray array);

    void setInteger(String key, Integer value);

    void setDouble(String appDefaultLatitude, double dValue);

    void setObject(String key, ResponseObject source);

    void setDouble(String key, Double value);

    void setBoolean(String key, Boolean value);

    public static interface Creator{
        MutableResponseObject createObject();
    }
}
