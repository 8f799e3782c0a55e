/*
 * Immutable length of time held as milliseconds, built from millisecond or minute counts and
 * compared only by that value.
 */
package scratch;

import java.util.concurrent.TimeUnit;

public class Duration {

    public static final Duration ZERO = ofMillis(0);
    private final long millis;

    Duration(long j) {
        this.millis = j;
    }

    public static Duration ofMillis(long j) {
        // MILLISECONDS.toMillis is the identity, so the count is stored unchanged.
        return new Duration(TimeUnit.MILLISECONDS.toMillis(j));
    }

    public static Duration ofMinutes(long j) {
        // For example, ofMinutes(2) stores 120000; TimeUnit saturates at Long.MAX_VALUE or
        // Long.MIN_VALUE instead of overflowing.
        return new Duration(TimeUnit.MINUTES.toMillis(j));
    }

    public long getMillis() {
        return this.millis;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass check means an instance of a subclass never equals a plain Duration, even
        // when the millis match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this.millis != ((Duration) obj).millis) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long j = this.millis;
        // Folds the high 32 bits into the low 32, the same way Long.hashCode does.
        return (int) (j ^ (j >>> 32));
    }

    public String toString() {
        return "SCRATCHDuration{millis=" + this.millis + '}';
    }
}
