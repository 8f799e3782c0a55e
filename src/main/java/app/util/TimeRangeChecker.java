/*
 * Tests whether a daily start time such as "08:00" falls strictly between two dates, trying that
 * time on each date's calendar day.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

public class TimeRangeChecker {
    private static Date withTime(Date date, String datePlusTime) {
        String timeStr = datePlusTime.split(":")[0];
        String[] tpart = datePlusTime.split(":");
        int hours = Integer.parseInt(timeStr);
        int minutes = Integer.parseInt(tpart[1]);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Seconds and milliseconds are kept from the given date; only hour and minute change, in
        // the default time zone.
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, minutes);
        return c.getTime();
    }

    public static Boolean isInTimeWindow(Date ruleStartDate, Date ruleEndDate, String startTime) {
        if (ruleEndDate.after(ruleStartDate)) {
            return Boolean.valueOf(false);
        }
        Date startTimeOnRuleEndDate = withTime(ruleEndDate, startTime);
        Date startTimeOnRuleStartDate = withTime(ruleStartDate, startTime);
        // True when the time on either day lies after ruleEndDate and before ruleStartDate. With
        // start Tuesday 10:00, end Monday 20:00 and "08:00", Tuesday 08:00 lies inside, so the
        // result is true.
        if ((ruleEndDate.before(startTimeOnRuleEndDate) && ruleStartDate.after(startTimeOnRuleEndDate)) || (ruleEndDate.before(startTimeOnRuleStartDate) && ruleStartDate.after(startTimeOnRuleStartDate))) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }
}
