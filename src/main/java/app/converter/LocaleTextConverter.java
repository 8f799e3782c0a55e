/*
 * Reads localized text that may be plain text under the key or an object keyed by locale. Each
 * subclass chooses the locale entry through localeKey, and blank text or any exception while
 * reading gives null.
 */
package app.converter;

import app.response.ResponseObject;
import app.util2.StringUtils;

public abstract class LocaleTextConverter {

    public String read(ResponseObject object, String key) {
        if (key == null) {
            return null;
        }

        ResponseObject labelObject = object.getObject(key);
        if (labelObject == null) {
            try {
                final String text = object.getString(key);
                if (StringUtils.isBlank(text)) {
                    return null;
                }
                return text;
            } catch (Exception e) {
            }
            return null;

        }
        try {
            // With a nested object, only the subclass's locale entry is read. There is no fallback
            // to another locale or to plain text.
            return labelObject.getString(localeKey());
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Names the entry to read inside a nested locale object, for example "localeEn".
     */
    abstract String localeKey();
}
