/*
 * Receiver that Logger forwards every message to, either with a Throwable or without one.
 */
package logging;

public interface LogDelegate {

    public void logThrowable(LogLevel level, String tag, String message, Throwable throwable);

    public void log(LogLevel level, String tag, String message);

}
