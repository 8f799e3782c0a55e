/*
 * Date arithmetic on java.util.Date: the *Between methods subtract epoch milliseconds and divide,
 * while the day checks and truncation go through ScratchCalendar and ScratchInstant.
 */
package app.util2;

import java.util.Date;
import scratch.ScratchCalendar;
import scratch.ScratchInstant;

public final class DateUtils {
  public static Date addHours(Date date, long hours) {
    // The product is computed in long, so large hour counts don't overflow int; negative hours
    // move the date back.
    return new Date(date.getTime() + hours * 60 * 60 * 1000);
  }

  public static ScratchInstant toDateTime(Date date) {
    return ScratchInstant.of(date.getTime());
  }

  /**
   * Integer division truncates toward zero: 36 hours apart gives 1, and an end before start gives
   * a negative count.
   */
  public static long daysBetween(Date start, Date end) {
    return millisBetween(start, end) / (1000 * 60 * 60 * 24);
  }

  /**
   * The subject matches when its millis fall in the half-open interval [before, after), both
   * derived from the instant ScratchCalendar returns for the base date.
   */
  public static boolean isWithinDayRange(Date baseDate, Date subject, long minDaysAgo, long maxDaysAgo) {
    ScratchCalendar cal = ScratchCalendar.getInstance();
    ScratchInstant startOfBaseDay = cal.add(ScratchCalendar.CalendarField.DAY, ScratchInstant.of(baseDate.getTime()));
    ScratchInstant before = startOfBaseDay.fromMillis(minDaysAgo);
    ScratchInstant after = startOfBaseDay.fromMillis(maxDaysAgo + 1);
    return subject.getTime() >= before.getMillis() && subject.getTime() < after.getMillis();
  }

  public static boolean isSameDay(Date dateA, Date dateB) {
    return dateA != null && dateB != null && ScratchCalendar.getInstance().isBefore(toDateTime(dateA), toDateTime(dateB));
  }

  public static boolean isOnDay(Date baseDate, Date subject) {
    return isWithinDayRange(baseDate, subject, 0L, 0L);
  }

  public static boolean isOnPreviousDay(Date baseDate, Date subject) {
    return isWithinDayRange(baseDate, subject, -1L, -1L);
  }

  public static Date truncateToDay(Date date) {
    ScratchCalendar cal = ScratchCalendar.getInstance();
    return new Date(cal.add(ScratchCalendar.CalendarField.DAY, ScratchInstant.of(date.getTime())).getMillis());
  }

  public static long minutesBetween(Date start, Date end) {
    return millisBetween(start, end) / (1000 * 60);
  }

  public static long minutesToMillis(long minutes) {
    return minutes * 1000 * 60;
  }

  /**
   * Positive when end is after start; a null argument throws NullPointerException from getTime().
   */
  public static long millisBetween(Date start, Date end) {
    return end.getTime() - start.getTime();
  }

  public static long secondsBetween(Date start, Date end) {
    return millisBetween(start, end) / 1000;
  }

}
