/*
 * Declares two no-argument lifecycle methods, activate and deactivate, returning nothing.
 */
package app.product2;

public interface Activatable {

    void activate();

    void deactivate();

}
