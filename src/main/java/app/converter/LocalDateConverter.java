/*
 * Converts a date of birth to and from "yyyy-MM-dd" text. format zero-pads each part, and read
 * splits on hyphens.
 */
package app.converter;

import app.response.MutableResponseObject;
import app.response.ResponseObject;
import user.profile.DateOfBirth;
import user.profile.MutableDateOfBirth;

public class LocalDateConverter {
    public static String format(DateOfBirth dateOfBirth) {
        // For example, year 987, month 5, day 7 formats as "0987-05-07".
        return String.format("%04d-%02d-%02d", dateOfBirth.getYear(), dateOfBirth.getMonth(), dateOfBirth.getDay());
    }

    public DateOfBirth read(ResponseObject object, String key) {
        String value = object.getString(key);

        // Only the first ten characters are used, so text such as "1990-05-07T00:00:00" reads as
        // year 1990, month 5, day 7. Text shorter than ten characters gives null.
        if (value == null || value.length() < 10) {
            return null;
        } else {
            value = value.substring(0, 10);
            String[] dateParts = value.split("-");
            // Ten characters that do not split into exactly three parts give null. For example,
            // "1990/05/07" splits into one part.
            if (dateParts.length != 3) {
                return null;
            }

            MutableDateOfBirth result = new MutableDateOfBirth();
            result.setYear(Integer.parseInt(dateParts[0]));
            result.setMonth(Integer.parseInt(dateParts[1]));
            result.setDay(Integer.parseInt(dateParts[2]));
            return result;
        }
    }

    public void write(MutableResponseObject object, String key, DateOfBirth date) {
        object.setString(key, format(date));
    }
}
