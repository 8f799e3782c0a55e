/*
 * Retry policy that answers each failure with a call delayed by a growing interval until a retry
 * budget runs out. createCall spends one unit of maxRetries and picks the next delay from a fixed
 * table. It returns a DelayedRetryCall while budget remains and shouldRetry agrees, otherwise a
 * NonRetryingCall. A delayed call notifies its listener on retry, arms a timer, and when the timer
 * fires ends through fail, which invokes the target.
 */
package retry;

import app.task.OperationError;
import app.util2.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timer.TimerCallback;
import timer.Timer;
import timer.Timer.TimerFactory;

public class BackoffRetryPolicy extends ObservableRetryPolicy implements RetryPolicy {
    /**
     * Five seconds in milliseconds, the base unit for every entry in the delay table.
     */
    protected static final int DEFAULT_DELAY_MILLIS = (int) TimeUnit.SECONDS.toMillis(5);
    /**
     * Integer.MAX_VALUE means unlimited: it is never decremented and never counts as exhausted.
     */
    private int maxRetries;
    private List<Integer> delays = new ArrayList<>();
    private int attempts = 0;
    protected final TimerFactory timerFactory;

    public BackoffRetryPolicy(int maxRetries, TimerFactory timerFactory) {
        this.maxRetries = maxRetries;
        this.timerFactory = timerFactory;
        initDelays();
    }

    /**
     * Exhausted once the budget drops below zero. Example: maxRetries 2 becomes 1, then 0, giving
     * two delayed calls; the third createCall makes it -1 and returns a NonRetryingCall.
     */
    private boolean isExhausted() {
        return this.maxRetries != Integer.MAX_VALUE && this.maxRetries < 0;
    }

    private void initDelays() {
        delays.clear();
        delays.add(DEFAULT_DELAY_MILLIS); // 5
        delays.add(DEFAULT_DELAY_MILLIS * 2); // 10
        delays.add(DEFAULT_DELAY_MILLIS * 4); // 20
        delays.add(DEFAULT_DELAY_MILLIS * 6); // 30
        delays.add(DEFAULT_DELAY_MILLIS * 12); // 60
    }

    @Override
    public RetryCall createCall(CallbackTarget target, List<OperationError> items) {
        if (maxRetries != Integer.MAX_VALUE) {
            maxRetries--;
        }
        int delay = nextDelay(items);
        if (!isExhausted() && shouldRetry(items)) {
            return createDelayedCall(target, items, this, timerFactory, delay);
        } else {
            return new NonRetryingCall(target, items, this);
        }
    }

    protected RetryCall createDelayedCall(CallbackTarget target, List<OperationError> items, final RetryListener retryListener, final TimerFactory timerFactory, int delay) {
        return new DelayedRetryCall(target, items, this, timerFactory, delay);
    }

    protected int nextDelay(List<OperationError> items) {
        // The index clamps to the last entry, so attempts 0 to 4 give 5, 10, 20, 30 and 60
        // seconds, and every later attempt reuses 60. The counter advances even when createCall
        // then declines to retry.
        int index = attempts >= delays.size() ? delays.size() - 1 : attempts;
        incrementAttempts();
        return delays.get(index);
    }

    protected final void incrementAttempts() {
        attempts++;
    }

    protected boolean shouldRetry(List<OperationError> items) {
        return true;
    }

    public static class DelayedRetryCall extends RetryCall {
        private final long delayMillis;
        private Timer timer;
        private final TimerFactory timerFactory;
        public DelayedRetryCall(CallbackTarget target, List<OperationError> items, RetryListener listener, final TimerFactory timerFactory, int delayMillis) {
            super(target, items, listener);
            setRetryable(true);
            this.timerFactory = timerFactory;
            this.delayMillis = delayMillis;
        }
        protected boolean shouldRetryAgain() {
            return false;
        }
        @Override
        public void retry() {
            super.retry();
            // A zero delay or a null factory skips the timer and fails immediately.
            if (delayMillis != 0 && timerFactory != null) {
                // Retrying the same call a second time fails this check, because timer is set on
                // the first retry and never cleared.
                Preconditions.checkArgument(timer == null, "DelayedRetryTimer should be null");
                timer = timerFactory.create();
                timer.schedule(new TimerCallback() {
                    @Override
                    public void run() {
                        if (shouldRetryAgain()) {
                            DelayedRetryCall.this.retry();
                        } else {
                            DelayedRetryCall.this.fail();
                        }
                    }
                }, delayMillis);
                // Registered with the subscription, which is cancelled by cancel and therefore by
                // fail.
                this.subscription.add(timer);
            } else {
                fail();
            }
        }
    }
}
