/*
 * Tests whether a weekly opening slot such as "lun-9:30" or "Mercredi-18:00" falls in the span
 * between two dates. The slot and both dates become minutes of the week using Calendar's day
 * numbering, so they compare on one scale. isValid must pass before parse, because parse assumes a
 * dash and at least three day letters.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class OpeningHours {
    public static class OpeningSlot {
        /**
         * Keys are the first three letters of the day names, numbered as Calendar.DAY_OF_WEEK,
         * with Sunday as 1.
         */
        private static final Map<String, Integer> DAY_NUMBERS = MapBuilder.of("DIM", 1).put("LUN", 2).put("MAR", 3).put("MER", 4).put("JEU", 5).put("VEN", 6).put("SAM", 7).build();
        public String dayLabel;
        public String time;

        OpeningSlot(String day, String time) {
            this.dayLabel = day;
            this.time = time;
        }

        public int dayNumber() {
            // parse keeps only three letters, so "mardi" and "MAR" both map to 3.
            return DAY_NUMBERS.get(this.dayLabel.toUpperCase());
        }

        static boolean isValid(String openingHoursText) {
            return matchesPattern(openingHoursText);
        }

        private static boolean matchesPattern(String text) {
            // Case-insensitive. Hours take one or two digits and minutes take two, with no range
            // check on their values.
            return text != null && text.matches("(?i)(dim(anche)?|lun(di)?|mar(di)?|mer(credi)?|jeu(di)?|ven(dredi)?|sam(edi)?)-[0-9]{1,2}:[0-9]{2}");
        }

        public static OpeningSlot parse(String openingHoursText) {
            String day = openingHoursText.split("-")[0].substring(0, 3);
            String time = openingHoursText.split("-")[1];
            return new OpeningSlot(day, time);
        }
    }

    private static int toMinutes(Integer day, Integer hours, Integer minutes) {
        // Each day is 1440 minutes, so Monday 9:30 is 2*1440+570 = 3450; Sunday starts at 1440,
        // not 0.
        return (day * 1440) + (hours * 60) + minutes;
    }

    private static int slotMinutes(OpeningSlot slot) {
        int hours = Integer.parseInt(slot.time.split(":")[0]);
        int minutes = Integer.parseInt(slot.time.split(":")[1]);
        return toMinutes(slot.dayNumber(), hours, minutes);
    }

    private static int minutesOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Read in the default time zone.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return toMinutes(day, hour, cal.get(Calendar.MINUTE));
    }

    public static Boolean isWithinSchedule(Date startDate, Date endDate, String openingHoursText) {
        // Only an endDate that is not after startDate is accepted.
        if (!OpeningSlot.isValid(openingHoursText) || endDate.after(startDate)) {
            return Boolean.valueOf(false);
        }
        int startMinutes = minutesOfWeek(startDate);
        int endMinutes = minutesOfWeek(endDate);
        int openingMinutes = slotMinutes(OpeningSlot.parse(openingHoursText));
        // When end falls earlier in the week than start, the slot must lie between them inclusive;
        // otherwise it must lie at or after end, or at or before start. With start Wednesday 12:00
        // (6480), end Monday 8:00 (3360) and slot Tuesday 10:00 (4920), the result is true.
        if (endMinutes < startMinutes) {
            if (openingMinutes >= endMinutes && openingMinutes <= startMinutes) {
                return Boolean.valueOf(true);
            }
            return Boolean.valueOf(false);
        } else if (openingMinutes >= endMinutes || openingMinutes <= startMinutes) {
            return Boolean.valueOf(true);
        } else {
            return Boolean.valueOf(false);
        }
    }
}
