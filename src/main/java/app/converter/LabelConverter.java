/*
 * Reads a display label that may arrive as plain text under the key or as an object whose "label"
 * entry holds the text. A null key, blank text or any exception while reading gives null.
 */
package app.converter;

import app.response.ResponseObject;
import app.util2.StringUtils;

public class LabelConverter {

    public String read(ResponseObject object, String key) {
        if (key == null) {
            return null;
        }

        ResponseObject labelObject = object.getObject(key);
        if (labelObject == null) {
            // With no object under the key, the value is read as plain text. Whitespace-only text
            // counts as blank, judging by the isBlank name.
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
            // A nested object that lacks a "label" string, or whose read throws, gives null rather
            // than falling back to plain text.
            return labelObject.getString("label");
        } catch (Exception e) {
        }
        return null;

    }

}
