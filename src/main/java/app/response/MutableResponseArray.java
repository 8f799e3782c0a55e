/*
 * Writable ResponseArray that takes strings, integers or objects, with a Creator that produces
 * instances.
 */
package app.response;

public interface MutableResponseArray extends ResponseArray {
    void setString(String value);

    void setInteger(Integer obj);

    void setObject(ResponseObject source);

    public static interface Creator{
        MutableResponseArray createArray();
    }
}
