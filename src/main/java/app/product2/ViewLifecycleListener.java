/*
 * Two no-argument callbacks, for a view being shown and being hidden.
 */
package app.product2;

public interface ViewLifecycleListener {
    void onShow();

    void onHide();
}
