/*
 * Builds a StringPairs from an object under the key that holds "label" and "value" entries, each
 * either a string array or a single string. collectStrings prefers the array form, falls back to a
 * non-blank single string, and otherwise gives an empty list. read then passes both lists to the
 * MultipleAdditionalInfo builder.
 */
package app.converter;

import app.model.MultipleAdditionalInfo;
import app.model.StringPairs;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.json.StringListConverter;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelValueConverter {

    /**
     * Any exception from reading the array, such as the entry holding a plain string, is swallowed
     * and gives null, so the caller can try the single-string form instead.
     */
    private static List<String> readStringList(ResponseObject object, String key){
        List<String> result = null;
        try {
            ResponseArray array = object.getArray(key);

            if (array != null) {
                result = StringListConverter.fromArray(array);
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static List<String> collectStrings(final ResponseObject object, final String key) {
        final List<String> result = new ArrayList<>();
        final List<String> stringArray = readStringList(object, key);
        // Both forms are read up front, but the string is used only when no array was found. For
        // example, "label": "Size" gives ["Size"], and "label": ["A","B"] gives ["A","B"].
        final String stringValue = readString(object, key);

        if (stringArray != null) {
            result.addAll(stringArray);
        } else if (stringValue != null) {
            result.add(stringValue);
        }

        return result;
    }

    /**
     * Gives null for blank text and for any exception while reading, so only non-blank single
     * strings reach the list.
     */
    private static String readString(ResponseObject object, String key) {
        final String result;
        try {
            String text = object.getString(key);
            if (StringUtils.isBlank(text)) {
                return null;
            }
            result = text;
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    public StringPairs read(ResponseObject object, String key) {
        // A null key or object returns null before any lookup.
        if (key == null || object == null) {
            return null;
        }

        ResponseObject labelValueObject = object.getObject(key);
        if (labelValueObject == null) {
            return null;
        }
        final List<String> labels = collectStrings(labelValueObject, "label");
        final List<String> values = collectStrings(labelValueObject, "value");

        // Null is returned only when both lists are empty. One empty list with the other filled
        // still builds a result, so the label and value counts need not match.
        if (CollectionUtils.isEmptyList(labels) && CollectionUtils.isEmptyList(values)) {
            return null;
        }
        return MultipleAdditionalInfo
            .builder()
            .withLabel(labels)
            .withValue(values)
            .build();
    }

}
