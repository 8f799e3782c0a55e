/*
 * Checks the day helpers on local dates: sharing a calendar day, truncation to midnight, today and
 * yesterday grouping, and the instant type's minute shift.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.Test;
import scratch.ScratchInstant;

/**
 * Day rules behind the daily purge, scan de-duplication and the scan history's groups, through the
 * calendar that SCRATCH's default configuration installs on first use.
 */
public class DateUtilsTest {
    /**
     * Builds a May 2024 time in the default time zone, so every expectation is in local wall-clock
     * time.
     */
    private static Date at(int day, int hour, int minute) {
        return new GregorianCalendar(2024, GregorianCalendar.MAY, day, hour, minute).getTime();
    }

    @Test
    public void sameDayAndTruncationFollowLocalMidnight() {
        assertTrue(DateUtils.isSameDay(at(14, 0, 5), at(14, 23, 55)));
        assertFalse(DateUtils.isSameDay(at(14, 23, 55), at(15, 0, 5)));
        assertFalse(DateUtils.isSameDay(null, at(14, 12, 0)));
        assertEquals(at(14, 0, 0), DateUtils.truncateToDay(at(14, 17, 42)));
    }

    @Test
    public void groupsTodayAndYesterdayByCalendarDay() {
        Date now = at(15, 8, 0);
        assertTrue(DateUtils.isOnDay(now, at(15, 0, 0)));
        assertFalse(DateUtils.isOnDay(now, at(14, 23, 59)));
        // With now at 08:00 on the 15th, all of the 14th counts as the previous day, from 00:00
        // through 23:59, but 23:59 on the 13th does not.
        assertTrue(DateUtils.isOnPreviousDay(now, at(14, 0, 0)));
        assertTrue(DateUtils.isOnPreviousDay(now, at(14, 23, 59)));
        assertFalse(DateUtils.isOnPreviousDay(now, at(13, 23, 59)));
    }

    @Test
    public void instantShiftsByMinutes() {
        ScratchInstant start = DateUtils.toDateTime(at(14, 10, 0));
        // 10:00 plus 90 minutes is 11:30 the same day, compared in epoch milliseconds.
        assertEquals(at(14, 11, 30).getTime(), start.fromMinutes(90).getMillis());
    }
}
