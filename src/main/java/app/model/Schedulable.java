/*
 * Declares things with an opening rule, a closing rule and a sort order. ScheduleRule decides
 * whether a rule applies between two dates. It checks a fixed start time parsed with the pattern
 * yyyy-MM-dd'T'HH:mm, a recurrence string in one of two shapes handled by helper classes, or both.
 * The results are ORed together.
 */
package app.model;

import app.di4.AppScope;
import app.util.OpeningHours;
import app.util.TimeRangeChecker;
import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

public interface Schedulable extends Serializable {
    ScheduleRule getOpeningHours();
    ScheduleRule getClosingHours();
    Integer getSortOrder();

    abstract class ScheduleRule {

        private Boolean matchesWindow(Date previousDate, Date date) {
            // The formatter factory is looked up from AppScope on each call, so that scope must be
            // set up first.
            DateFormatterFactory factory = AppScope.get2().get(DateFormatterFactory.class);
            DateFormatter formatter = factory.create("yyyy-MM-dd'T'HH:mm", Locale.CANADA_FRENCH);
            Boolean matches = false;
            if(getStartTime() != null) {
                Date startTime = formatter.parse(getStartTime());
                // The start-time result is kept and later ORed with the recurrence result.
                matches = previousDate.after(startTime) && date.before(startTime);
            }
            String recurrence = getRecurrence();
            if (recurrence != null) {
                // A recurrence such as "Mon-9:30" matches this pattern, while a plain time such as
                // "21:05" matches the next one. Any other shape is ignored, leaving only the
                // start-time result.
                if (recurrence.matches("\\w{3}-\\d{1,2}:\\d{2}")) {
                    matches = matches || OpeningHours.isWithinSchedule(previousDate, date, recurrence);
                }
                else if (recurrence.matches("\\d{1,2}:\\d{2}")) {
                    matches = matches || TimeRangeChecker.isInTimeWindow(previousDate, date, recurrence);
                }
            }
            return matches;
        }

        public Boolean isOpen(Date previousDate, Date now) {
            // A rule with neither a start time nor a recurrence counts as always open. Otherwise
            // isOpen and isClosed both return the same matchesWindow result.
            if (getStartTime() == null && getRecurrence() == null) return Boolean.TRUE;
            return matchesWindow(previousDate, now);
        }

        public Boolean isClosed(Date previousDate, Date now) {
            // With neither value set the rule never reports closed.
            if (getStartTime() == null && getRecurrence() == null) return Boolean.FALSE;
            return matchesWindow(previousDate, now);
        }

        public abstract String getStartTime();

        public abstract String getRecurrence();
    }
}
