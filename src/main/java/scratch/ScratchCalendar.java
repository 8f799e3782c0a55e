/*
 * Abstract calendar that compares ScratchInstants and adds calendar fields to them, obtained
 * through a process-wide factory. getInstance reads the CalendarFactory from the static
 * CalendarHolder and runs the default configuration loader if no holder is installed yet. It then
 * asks the factory for a calendar on every call. A later install replaces the holder, so calls
 * made after that point use the new factory.
 */
package scratch;

import app.util2.Preconditions;

import scratch.configuration.DefaultConfiguratorLoader;

public abstract class ScratchCalendar {
    public static ScratchCalendar getInstance() {
        if (CalendarHolder.getInstance() == null) {
            // No factory installed yet: load the default configuration first
            DefaultConfiguratorLoader.loadDefault();
            // If the default loader still leaves no holder, checkNotNull fails with this message
            // rather than a bare NullPointerException.
            Preconditions.checkNotNull(CalendarHolder.getInstance(), "Please set a calendar factory before using scratch calendar");
        }
        return CalendarHolder.getFactory(CalendarHolder.getInstance()).create();
    }

    public abstract boolean isBefore(ScratchInstant scratchInstant, ScratchInstant scratchInstant2);

    public abstract ScratchInstant add(CalendarField calendarField, ScratchInstant scratchInstant);

    public static class CalendarHolder {

        private static CalendarHolder instance;
        private final CalendarFactory factory;

        static CalendarFactory getFactory(CalendarHolder calendarHolder) {
            return calendarHolder.factory;
        }

        static CalendarHolder getInstance() {
            return instance;
        }

        public CalendarHolder(CalendarFactory calendarFactory) {
            this.factory = calendarFactory;
        }

        /**
         * Overwrites any earlier holder; getInstance always reads whichever holder was installed
         * last.
         */
        public static CalendarHolder install(CalendarFactory calendarFactory) {
            instance = new CalendarHolder(calendarFactory);
            return instance;
        }
    }

    public interface CalendarFactory {
        ScratchCalendar create();
    }

    public enum CalendarField {
        YEAR,
        MONTH,
        DAY,
        HOUR,
        MINUTE,
        SECOND
    }
}
