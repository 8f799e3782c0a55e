/*
 * Forwards each dispatched event to one EventRouter, created lazily by reflection and kept in a
 * static field shared by all callers.
 */
package dispatch;

public class EventDispatcher {
    private static EventHandler instance;

    
    public static void dispatch(final Object event) {
        dispatchToInstance(event);
    }

    static void dispatchToInstance(final Object event) {
        if (instance == null) {
            try {
                // If creation throws, the exception is swallowed and the instance stays null, so
                // this event is dropped and the next dispatch tries to create it again.
                instance = (EventRouter.class).newInstance();
            } catch (Exception ignored) {
            }
        }
        if (instance != null) {
            instance.handle(event);
        }
    }

}
