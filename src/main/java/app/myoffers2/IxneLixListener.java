/*
 * The single callback that the profile button handler invokes on action.
 */
package app.myoffers2;

public interface IxneLixListener {
    void onAction();
}
