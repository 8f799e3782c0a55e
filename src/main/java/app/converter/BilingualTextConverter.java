/*
 * Maps localized text between a response object and two sibling entries, one per language. Their
 * keys are the given key with "_en" or "_fr" appended. Reading sets on the builder only the
 * suffixes that are present, and writing always sets both.
 */
package app.converter;

import app.model.LocalizedString;
import app.model.LocalizedValue;
import app.response.MutableResponseObject;
import app.response.ResponseObject;

public class BilingualTextConverter {

    public LocalizedString read(ResponseObject object, String key) {
        LocalizedValue.LocalizedValueBuilder builder = LocalizedValue.builder();

        String enKey = key + "_en";
        if (object.hasValue(enKey)) {
        	builder.withEnglish(object.getString(enKey));
        }

        String frKey = key + "_fr";
        if (object.hasValue(frKey)) {
        	builder.withFrench(object.getString(frKey));
        }

        return builder.build();
    }

    public void write(MutableResponseObject object, String key, LocalizedString data) {
        object.setString(key + "_en", data.getEnglish());
        object.setString(key + "_fr", data.getFrench());
    }
}
