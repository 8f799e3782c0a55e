/*
 * Wraps an epoch-millisecond instant as a ScratchInstant, adding conversion to java.util.Date and
 * relative shifts. The nested Factory lets code that only knows InstantFactory create EpochDate
 * objects. Each shift returns a new EpochDate and leaves the original unchanged.
 */
package app.date;

import java.util.Date;

import scratch.ScratchInstant;

public class EpochDate extends ScratchInstant
{
    public static class Factory implements InstantFactory
    {
        @Override
        public ScratchInstant create(final long epochMilli)
        {
            return new EpochDate(epochMilli);
        }
    }

    public EpochDate(final long epochMilli)
    {
        super(epochMilli);
    }

    public EpochDate(final ScratchInstant instant)
    {
        super(instant);
    }

    public EpochDate(final Date date)
    {
        super(date.getTime());
    }

    public Date toDate()
    {
        // Builds a fresh Date on every call, so changing the returned Date does not alter this
        // instant.
        return new Date(getMillis());
    }

    // Shifts by whole days
    @Override
    public ScratchInstant fromMillis(final long millis)
    {
        // The argument counts days: a millis value of 2 adds 2 × 86,400,000 = 172,800,000 ms.
        return new EpochDate(getMillis() + millis * 24 * 60 * 60 * 1000);
    }

    // Shifts by minutes
    @Override
    public ScratchInstant fromMinutes(final long minutes)
    {
        // For example, 5 minutes adds 5 × 60,000 = 300,000 ms; a negative value moves earlier.
        return new EpochDate(getMillis() + minutes * 60 * 1000);
    }
}
