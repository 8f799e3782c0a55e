/*
 * Declares the single callback that receives a dispatched event object.
 */
package dispatch;

public interface EventHandler {
    void handle(final Object event);
}
