/*
 * Read-only indexed access to a parsed array's objects, integers and strings, plus its size.
 */
package app.response;

public interface ResponseArray {
    ResponseObject getObject(int index);

    Integer getInteger(int index);

    String getString(int index);

    int size();

    @Override
    String toString();
}
