/*
 * Static entry point for logging that forwards each call to one LogDelegate set through
 * setDelegate. When no delegate has been set, every call does nothing. The shorthand methods only
 * fix the level and pass it to log or logThrowable.
 */
package logging;

public class Logger {

    /**
     * Global and replaceable at any time; it stays null until setDelegate is called.
     */
    private static LogDelegate delegate;

    public static void debug(String tag, String message) {
        log(LogLevel.DEBUG, tag, message);
    }

    public static void error(String tag, String message) {
        log(LogLevel.ERROR, tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        logThrowable(LogLevel.ERROR, tag, message, throwable);
    }

    /**
     * Sends message under the fixed tag "TAG" rather than one the caller supplies.
     */
    public static void logWithDefaultTag(LogLevel level, String message) {
        LogDelegate delegate = Logger.delegate;
        if (delegate != null) {
            delegate.log(level, "TAG", message);
        }
    }

    public static void log(LogLevel level, String tag, String message) {
        // The field is read once into a local, so the null check and the call use the same
        // delegate even if setDelegate runs in between.
        LogDelegate delegate = Logger.delegate;
        if (delegate != null) {
            delegate.log(level, tag, message);
        }
    }

    public static void logThrowable(LogLevel level, String tag, String message, Throwable throwable) {
        LogDelegate delegate = Logger.delegate;
        if (delegate != null) {
            delegate.logThrowable(level, tag, message, throwable);
        }
    }

    /**
     * Passing null turns all logging off.
     */
    public static void setDelegate(LogDelegate delegate) {
        Logger.delegate = delegate;
    }

    public static void verbose(String tag, String message) {
        log(LogLevel.VERBOSE, tag, message);
    }

    public static void warn(String tag, String message) {
        log(LogLevel.WARN, tag, message);
    }
}
