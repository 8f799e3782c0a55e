/*
 * Single callback that receives a message text to show.
 */
package app.incentive;

public interface IncentiveMessageListener {
    void showMessage(String message);
}
