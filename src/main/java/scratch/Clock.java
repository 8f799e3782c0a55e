/*
 * Source of the current time as a Date, implemented here by a system-backed clock and a settable
 * one.
 */
package scratch;

import java.util.Date;

public interface Clock {
    Date now();
}
