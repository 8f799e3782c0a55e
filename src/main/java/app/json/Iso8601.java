/*
 * Converts between Calendar or Date values and ISO 8601 text. Parsing takes the fixed
 * nineteen-character date-time prefix and pads or cuts an optional fraction to three digits. It
 * then rebuilds a canonical string and reads its fields with parseCalendar, applying a numeric
 * offset when one follows. Formatting writes the fields in UTC with millisecond precision and a
 * trailing Z.
 */
package app.json;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Iso8601
{
    public static final TimeZone UTC = TimeZone.getTimeZone("Zulu");

    /**
     * Left-pads with zeros up to places digits, so 7 with two places becomes "07"; a value that is
     * already longer is written whole, not cut.
     */
    private static void appendPadded(final StringBuilder s, final int places, final int value)
    {
        String str = Integer.valueOf(value).toString();
        int remaining = places - str.length();
        while (remaining > 0) {
            s.append("0");
            remaining--;
        }
        s.append(str);
    }

    /**
     * For the pattern used by parseIn this counts two quotes and one Z, so the pattern's 22
     * characters map to a 19-character prefix.
     */
    private static int countLiteralChars(final String pattern)
    {
        int i = 0;
        for (int j = 0; j < pattern.length(); j++) {
            char next = pattern.charAt(j);
            if ((next == '\'') || (next == 'Z')) {
                i++;
            }
        }

        return i;
    }

    private static Calendar parseCalendar(final String dateTimeStr, final TimeZone zone)
    {
        // The fixed positions skip the separators, and Calendar months are zero-based, which is
        // why one is subtracted from the month.
        int year = Integer.valueOf(dateTimeStr.substring(0, 4));
        int month = Integer.valueOf(dateTimeStr.substring(5, 7)) - 1;
        int date = Integer.valueOf(dateTimeStr.substring(8, 10));
        int hourOfDay = Integer.valueOf(dateTimeStr.substring(11, 13));
        int minute = Integer.valueOf(dateTimeStr.substring(14, 16));
        int second = Integer.valueOf(dateTimeStr.substring(17, 19));

        Calendar iso8601 = Calendar.getInstance(zone);
        iso8601.set(year, month, date, hourOfDay, minute, second);
        iso8601.set(Calendar.MILLISECOND, 0);
        // Input from parseWithPattern is 19 characters, a three-digit fraction and "Z", so this
        // reads the fraction.
        int milliseconds = dateTimeStr.length() > 20 ? Integer.valueOf(dateTimeStr.substring(20, 23)) : 0;
        iso8601.set(Calendar.MILLISECOND, milliseconds);

        return iso8601;
    }

    public static Calendar parse(final String dateTimeStr)
    {
        return parseIn(dateTimeStr, UTC);
    }

    public static Calendar parseIn(final String dateTimeStr, final TimeZone zone)
    {
        return parseWithPattern(dateTimeStr, zone, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    private static Calendar parseWithPattern(final String dateTimeStr, final TimeZone zone, final String pattern)
    {
        int extraChars = countLiteralChars(pattern);
        // Takes the first 19 characters, the yyyy-MM-ddTHH:mm:ss part, then an optional fraction
        // and an optional numeric offset.
        int end = pattern.length() - extraChars;
        String tmp = dateTimeStr.substring(0, end);
        String fraction = "000";
        // After the 19 characters, a suffix ".5+02:00" yields the fraction "500" (the digits are
        // padded, then cut to three) and an offset of 120 minutes.
        if (end < dateTimeStr.length() && dateTimeStr.charAt(end) == '.') {
            int start = ++end;
            while (end < dateTimeStr.length() && Character.isDigit(dateTimeStr.charAt(end))) {
                end++;
            }
            fraction = (dateTimeStr.substring(start, end) + "000").substring(0, 3);
        }
        String base = tmp + "." + fraction + "Z";
        // The fields are read as UTC and shifted back by the offset, so 10:20 at +02:00 becomes
        // 08:20 UTC before the result is moved to the requested zone.
        if (end < dateTimeStr.length() && (dateTimeStr.charAt(end) == '+' || dateTimeStr.charAt(end) == '-')) {
            String offset = dateTimeStr.substring(end + 1).replace(":", "");
            int offsetMinutes = Integer.valueOf(offset.substring(0, 2)) * 60
                + (offset.length() >= 4 ? Integer.valueOf(offset.substring(2, 4)) : 0);
            if (dateTimeStr.charAt(end) == '-') {
                offsetMinutes = -offsetMinutes;
            }
            Calendar calendar = parseCalendar(base, UTC);
            calendar.add(Calendar.MINUTE, -offsetMinutes);
            calendar.setTimeZone(zone);
            return calendar;
        }
        // Without a sign, anything left over, such as a Z, is ignored, and the fields are taken as
        // local time in zone.
        return parseCalendar(base, zone);
    }

    public static String format(final Date date)
    {
        if (date == null) {
            return null;
        }

        return formatInZone(date, UTC).replaceAll("(-|\\+)[0-9]{4}", "Z");
    }

    private static String formatInZone(final Date date, final TimeZone zone)
    {
        // Setting the zone after the time makes the calendar report fields for that zone at the
        // same instant. The year is not padded, and Z is appended whatever zone was passed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setTimeZone(zone);

        StringBuilder result = new StringBuilder(24);
        result.append(calendar.get(Calendar.YEAR));
        result.append("-");
        appendPadded(result, 2, calendar.get(Calendar.MONTH) + 1);
        result.append("-");
        appendPadded(result, 2, calendar.get(Calendar.DAY_OF_MONTH));
        result.append("T");
        appendPadded(result, 2, calendar.get(Calendar.HOUR_OF_DAY));
        result.append(":");
        appendPadded(result, 2, calendar.get(Calendar.MINUTE));
        result.append(":");
        appendPadded(result, 2, calendar.get(Calendar.SECOND));
        result.append(".");
        appendPadded(result, 3, calendar.get(Calendar.MILLISECOND));
        result.append("Z");
        return result.toString();
    }
}
