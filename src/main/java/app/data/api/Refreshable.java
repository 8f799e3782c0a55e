/*
 * Declares a single no-argument refresh hook for a component.
 */
package app.data.api;

public interface Refreshable {

    void refresh();
}
