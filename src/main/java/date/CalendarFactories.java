package date;

import java.util.Calendar;

import scratch.ScratchCalendar;
import scratch.ScratchInstant;

/**
 * Calendar factories that SCRATCH can be configured with.
 */
public final class CalendarFactories {

    private CalendarFactories() {
    }

    /**
     * Makes calendars in the device's default time zone and locale.
     */
    public static class DefaultCalendarFactory implements ScratchCalendar.CalendarFactory {
        @Override
        public ScratchCalendar create() {
            return new DefaultCalendar();
        }
    }

    /**
     * Backed by java.util.Calendar. As DateUtils uses them, isBefore tells whether both instants
     * fall on the same day, and add gives the start of the given field (DAY: local midnight).
     */
    static class DefaultCalendar extends ScratchCalendar {

        @Override
        public boolean isBefore(ScratchInstant first, ScratchInstant second) {
            return add(CalendarField.DAY, first).equals(add(CalendarField.DAY, second));
        }

        @Override
        public ScratchInstant add(CalendarField field, ScratchInstant instant) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(instant.getMillis());
            calendar.set(Calendar.MILLISECOND, 0);
            // Each finer field is cleared, falling through from the one asked for.
            switch (field) {
                case YEAR:
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                case MONTH:
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                case DAY:
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                case HOUR:
                    calendar.set(Calendar.MINUTE, 0);
                case MINUTE:
                    calendar.set(Calendar.SECOND, 0);
                default:
                    break;
            }
            return ScratchInstant.of(calendar.getTimeInMillis());
        }
    }
}
