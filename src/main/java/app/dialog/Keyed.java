/*
 * Declares an item that has a String key and a sameAs check against another Keyed.
 */
package app.dialog;

public interface Keyed {
    boolean sameAs(Keyed object);
    String getKey();
}
