/*
 * Read-only keyed access to a parsed object. Several values come in primitive and boxed forms
 * (getInt/getInteger, getBoolean/getBooleanValue, getPrimitiveDouble/getDouble), and only the
 * boxed forms can return null.
 */
package app.response;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface ResponseObject {
    String getString(String key);

    boolean getBoolean(String key);

    Date getDate(String key);

    ResponseArray getArray(String key);

    Double getDouble(String key);

    List<ResponseObject> getObjectList(String key);

    String getText(String key);

    Set<String> keySet();

    int getInt(String key);

    Boolean getBooleanValue(String key);

    boolean hasValue(String key);

    ResponseObject getObject(String key);

    Integer getInteger(String key);

    double getPrimitiveDouble(String key);

    @Override
    String toString();
}
