/*
 * Converts between Date and String, using a time zone that can be changed.
 */
package scratch;

import java.util.Date;
import java.util.TimeZone;

public interface DateFormatter {
    String format(Date date);

    Date parse(String str);

    void setTimeZone(TimeZone timeZone);
}
