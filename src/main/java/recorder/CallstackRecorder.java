package recorder;

import scratch.Clock;
import timer.Timer;

/**
 * DefaultServiceFactory builds one from its clock and timer factory and keeps it; no caller asks
 * it for anything, so it holds no state.
 */
public class CallstackRecorder {

    public CallstackRecorder(Clock clock, Timer.TimerFactory timerFactory) {
    }
}
