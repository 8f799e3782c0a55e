/*
 * Callbacks to show a message text and to report the chosen IncentiveData.
 */
package app.incentive;

public interface IncentiveListener {
    void showMessage(String message);
    void onSelected(IncentiveData answer);
}
