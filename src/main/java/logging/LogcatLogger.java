/*
 * LogDelegate that writes to Android's Log class. Each LogLevel is matched to the Log method of
 * the same severity, and the Throwable form calls the three-argument overload.
 */
package logging;

import android.util.Log;

public class LogcatLogger implements LogDelegate {

    @Override
    public void logThrowable(LogLevel level, String tag, String message, Throwable throwable) {
        // Each of the five levels maps to its own Log call: VERBOSE to v, DEBUG to d, INFO to i,
        // WARN to w and ERROR to e.
        switch (level) {
            case VERBOSE:
                Log.v(tag, message, throwable);
                break;
            case DEBUG:
                Log.d(tag, message, throwable);
                break;
            case INFO:
                Log.i(tag, message, throwable);
                break;
            case WARN:
                Log.w(tag, message, throwable);
                break;
            case ERROR:
                Log.e(tag, message, throwable);
                break;
        }
    }

    @Override
    public void log(LogLevel level, String tag, String message) {
        // Same level mapping as logThrowable, calling the two-argument Log methods that take no
        // Throwable.
        switch (level) {
            case VERBOSE:
                Log.v(tag, message);
                break;
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
        }
    }


}
