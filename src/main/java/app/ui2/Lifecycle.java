/*
 * Declares start, stop and resume callbacks for an implementing component.
 */
package app.ui2;

public interface Lifecycle {

    void onStart();

    void onStop();

    void onResume();
}
