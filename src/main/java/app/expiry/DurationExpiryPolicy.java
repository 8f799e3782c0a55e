/*
 * Expires once at least duration milliseconds have passed since the start time.
 */
package app.expiry;

import scratch.Clock;

import scratch.SystemClock2;

public class DurationExpiryPolicy extends ExpiryPolicy {

    private final long duration;

    public DurationExpiryPolicy(final long duration) {
        this(duration, new SystemClock2());
    }

    @Override
    public boolean isExpired() {
        // With startTime 1000 and duration 500, the policy is expired from clock time 1500 onward,
        // 1500 included.
        return (clock.now().getTime() - startTime) >= duration;
    }

    public DurationExpiryPolicy(final long duration, final Clock clock) {
        super(clock);
        this.duration = duration;
    }
}
