/*
 * One factory type that can create both mutable response arrays and mutable response objects.
 */
package app.response;

public interface ResponseSource extends MutableResponseArray.Creator, MutableResponseObject.Creator {

}
