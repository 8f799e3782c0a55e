/*
 * Declares a single switch for turning a component on or off.
 */
package app.data.api;

public interface Enableable {
    void setEnabled(boolean enabled);
}
