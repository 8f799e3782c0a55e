/*
 * Produces DateFormatter instances backed by java.text.SimpleDateFormat for a given pattern and
 * locale. Each call to create builds a new anonymous formatter that owns its own SimpleDateFormat.
 * A time zone set on one formatter therefore stays with it and does not affect others. Parse
 * failures are logged under the "b" tag and come back as null instead of an exception.
 */
package app.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.Logger;
import scratch.DateFormatter;

public class DateFormatterFactory implements scratch.DateFormatterFactory
{
    private static final String TAG = "b";

    @Override
    public DateFormatter create(final String pattern, final Locale locale)
    {
        return newFormatter(pattern, locale);
    }

    private DateFormatter newFormatter(final String pattern, final Locale locale) {
        return new DateFormatter() {

            private final DateFormat format;

            {
                // The pattern is applied once here, so an invalid pattern throws
                // IllegalArgumentException from create rather than later during formatting.
                format = new SimpleDateFormat(pattern, locale);
            }

            @Override
            public void setTimeZone(final TimeZone timeZone)
            {
                format.setTimeZone(timeZone);
            }

            @Override
            public String format(final Date date)
            {
                return format.format(date);
            }

            @Override
            public Date parse(final String text)
            {
                try
                {
                    return format.parse(text);
                }
                catch (final ParseException e)
                {
                    // Only ParseException is caught, and the failure is reduced to a logged
                    // message and a null result, so callers must check for null.
                    Logger.error(TAG, e.getMessage());
                    return null;
                }
            }
        };
    }
}
