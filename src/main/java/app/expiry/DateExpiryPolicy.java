/*
 * Expires once the clock's current date falls on a different day from the start time; the
 * no-argument constructor uses the system clock.
 */
package app.expiry;

import java.util.Date;

import app.util2.DateUtils;

import scratch.Clock;

import scratch.SystemClock2;

public class DateExpiryPolicy extends ExpiryPolicy {

    public DateExpiryPolicy() {
        this(new SystemClock2());
    }

    @Override
    public boolean isExpired() {
        return !DateUtils.isSameDay(new Date(startTime), clock.now());
    }

    public DateExpiryPolicy(final Clock clock) {
        super(clock);
    }
}
