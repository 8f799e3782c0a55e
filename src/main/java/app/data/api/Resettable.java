/*
 * Declares a single no-argument reset hook for a component.
 */
package app.data.api;

public interface Resettable {

    void reset();
}
