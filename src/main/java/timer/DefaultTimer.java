package timer;

import android.os.Handler;
import android.os.Looper;

import scratch.Clock;

/**
 * Runs its callback once on the main thread after the delay; cancel() drops it if still pending.
 */
public class DefaultTimer implements Timer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    @Override
    public void schedule(final TimerCallback callback, long delayMillis) {
        // One callback at a time: scheduling again replaces the earlier one.
        cancel();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                callback.run();
            }
        };
        handler.postDelayed(pending, delayMillis);
    }

    @Override
    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public static class DefaultTimerFactory implements Timer.TimerFactory {
        // Delays are measured by the main looper's uptime, so the clock is not read.
        public DefaultTimerFactory(Clock clock) {
        }

        @Override
        public Timer create() {
            return new DefaultTimer();
        }
    }
}
