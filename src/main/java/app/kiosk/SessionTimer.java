/*
 * Turns the configured logout delay into a session timeout that is reported through loadHidden.
 * Each delay emission converts seconds to milliseconds and resumes any deadline left in storage.
 * startTimer schedules checkTimeout and persists the deadline; checkTimeout then either times out
 * or reschedules for the time remaining since lastTouchMillis. A timeout emits true, resets
 * lastTouchMillis and removes the stored deadline.
 */
package app.kiosk;

import app.account.KioskConfig;
import timer.Timer;
import app.account.Loadable;
import timer.TimerCallback;
import java.util.Date;
import kiosk.KioskComponent;
import logging.Logger;
import reactive3.Observable;
import reactive3.ValueSubject;
import storage.KeyValueStorage;

/**
 * Session timer whose end time is persisted, so a timer that was running
 * before a process restart is still handled afterwards.
 */
@KioskComponent
public class SessionTimer implements Loadable {
    private final Timer scheduler;
    private final KeyValueStorage preferences;

    private final ValueSubject<Boolean> timedOutState = new ValueSubject<>(true);
    /**
     * Stays -1 until the config emits its first logout delay.
     */
    private int timeoutMillis = -1;
    private long lastTouchMillis;

    private static final String TAG = "d00.v";

    private static final String key_kiosk_session_timer_start = "key_kiosk_session_timer_start";

    public SessionTimer(KioskConfig config, KeyValueStorage preferences, Timer scheduler) {
        this.preferences = preferences;
        this.scheduler = scheduler;
        config.logoutDelayStream().subscribeOn(new Observable.Sink<Integer>() {
            @Override
            public void emit(Observable.Subscription subscription, Integer value) {
                // For example, a delay of 30 gives 30000.
                timeoutMillis = value * 1000;
                resumeTimer();
            }
        });
    }

    private long now() {
        return new Date().getTime();
    }

    private void checkTimeout() {
        if (System.currentTimeMillis() - lastTouchMillis >= timeoutMillis) {
            onTimeout();
            return;
        }
        Logger.debug(TAG, "Timer ended, but something occurred recently, restarting");
        // The timer restarts for the remaining time: with a 30000 ms timeout and the last touch
        // 10000 ms ago, it restarts for 20000 ms.
        startTimer(timeoutMillis - (System.currentTimeMillis() - lastTouchMillis));
    }

    private void resumeTimer() {
        if (preferences.contains(key_kiosk_session_timer_start)) {
            // Handling an ongoing timer if there was any
            Logger.debug(TAG, "There was a timer that neved finished, handling it");
            long timerStart = preferences.getLong(key_kiosk_session_timer_start, 0);
            // A deadline already passed times out at once. A deadline equal to now reaches
            // startTimer with 0, which falls back to the full timeout.
            if (timerStart < now()) {
                onTimeout();
                return;
            } else {
                // Starting timer for the remaining timer
                startTimer(timerStart - now());
            }
        }
    }

    private void startTimer(long delay) {
        // Zero or negative delays become the full timeout, so an overdue or zero remainder still
        // waits one full period.
        if (delay < 1) {
            delay = timeoutMillis;
        }
        Logger.debug(TAG, "Starting timer for " + delay);
        scheduler.cancel();
        scheduler.schedule(new TimerCallback() {
            @Override
            public void run() {
                checkTimeout();
            }
        }, delay);
        // The stored value is the moment the timer is due to end
        preferences.putLong(key_kiosk_session_timer_start, now() + delay);
    }

    private void onTimeout() {
        Logger.debug(TAG, "Timeout detected");
        timedOutState.emitValue(true);
        lastTouchMillis = 0;
        // Removing the deadline keeps the next delay emission from timing out again through
        // resumeTimer.
        preferences.remove(key_kiosk_session_timer_start);
    }

    @Override
    public Observable<Boolean> loadHidden() {
        return timedOutState;
    }

    @Override
    public void reload() {
        // With lastTouchMillis at 0, the elapsed time is the whole epoch time, which exceeds any
        // timeout, so checkTimeout goes straight to onTimeout.
        scheduler.cancel();
        lastTouchMillis = 0;
        checkTimeout();
    }
}
