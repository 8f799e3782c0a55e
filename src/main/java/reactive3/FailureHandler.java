/*
 * Receives a failure message; Promise sends double-completion reports here.
 */
package reactive3;

public interface FailureHandler {
    void handle(String message);
}
