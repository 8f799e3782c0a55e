package app.trace;

import android.os.Trace;

/** Reports whether system tracing is currently enabled. */
final class TraceState {

    public static boolean isTracing() {
        // Trace.isEnabled requires API level 29 or newer.
        return Trace.isEnabled();
    }
}
