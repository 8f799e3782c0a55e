/*
 * Receives named events with arguments, string properties, screen ids and an on/off switch.
 */
package app.session2;

import java.util.Map;

public interface TrackingListener {
    void trackEvent(String eventName, Map<String, Object> args);
    void setProperty(String propName, String value);
    void trackScreen(String screenId);
    void setEnabled(boolean enabled);
}
