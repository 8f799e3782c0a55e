/*
 * Base for expiry rules: start records the clock's current time in milliseconds as startTime,
 * which subclasses compare in isExpired, and reset sets it back to zero.
 */
package app.expiry;

import scratch.Clock;

public abstract class ExpiryPolicy {
    final Clock clock;
    long startTime;

    public ExpiryPolicy(final Clock clock) {
        this.clock = clock;
    }

    public abstract boolean isExpired();

    private void clear() {
        startTime = 0;
    }

    public void reset() {
        clear();
    }

    public void start() {
        startTime = clock.now().getTime();
    }

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
}
