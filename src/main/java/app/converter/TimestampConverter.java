/*
 * Converts between Date values and "yyyy-MM-dd HH:mm:ss" text in the Canadian locale. A fresh
 * formatter is created from the injected factory on each call.
 */
package app.converter;

import app.di4.AppScope;
import app.response.MutableResponseObject;
import app.response.ResponseObject;
import app.util2.StringUtils;
import scratch.DateFormatterFactory;

import java.util.Date;
import java.util.Locale;

public class TimestampConverter {

    /**
     * Set through AppScope.get2().injectMembers in the constructor. read and write both rely on it
     * being set before they run.
     */
    transient DateFormatterFactory factory;

    public TimestampConverter() {
        AppScope.get2().injectMembers(this);
    }

    public Date read(ResponseObject object, String key) {
        String value = object.getText(key);

        // Empty text gives null before any formatter is created.
        if (StringUtils.isEmpty2(value)) {
            return null;
        }
        return factory.create("yyyy-MM-dd HH:mm:ss", Locale.CANADA).parse(value);
    }

    public void write(MutableResponseObject object, String key, Date date) {
        object.setString(key, factory.create("yyyy-MM-dd HH:mm:ss", Locale.CANADA).format(date));
    }
}
