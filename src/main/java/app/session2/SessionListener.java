/*
 * Receives plain messages, and errors with a SessionError kind and a description.
 */
package app.session2;

public interface SessionListener {
    void notifyMessage(String message);
    void notifyError(SessionError error, String description);
}
