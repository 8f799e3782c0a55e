/*
 * Converts StringPairs to and from the response-object form. The keys list is written as a string
 * array under "label" and the value list under "value", with null lists omitted. fromBm fills a
 * MultipleAdditionalInfo from those two arrays and returns whatever its validate call returns.
 * parse and serialize wrap these static methods.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import app.json.StringListConverter;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class LabelValueConverter extends AbstractRequestBuilder<StringPairs> {

    public static ResponseObject toBm(StringPairs ai) {
        return populateBm(ai, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject populateBm(StringPairs ai, MutableResponseObject o) {
        // The target is checked before the null-pairs case is handled.
        Preconditions.checkNotNull(o);
        if (ai == null) {
            return null;
        }
        if (ai.keys() != null) {
            // The accessor is keys() but the JSON key is "label", so both names must change
            // together to stay in sync with fromBm.
            o.setArray("label", StringListConverter.toArray(ai.keys()));
        }
        if (ai.value() != null) {
            o.setArray("value", StringListConverter.toArray(ai.value()));
        }
        return o;
    }

    public static StringPairs fromBm(ResponseObject o) {
        if (o == null) {
            return null;
        }
        MultipleAdditionalInfo multiple = new MultipleAdditionalInfo();
        multiple.setLabel(
                StringListConverter.fromArray(o.getArray("label")));
        multiple.setValue(
                StringListConverter.fromArray(o.getArray("value")));
        multiple.build();
        // Returns validate's result rather than the builder instance itself.
        return multiple.validate();
    }


    @Override
    public StringPairs parse(ParsedResponse o) {
        return fromBm(o.getObject());
    }

    @Override
    public String serialize(StringPairs ai) {
        return toBm(ai).toString();
    }
}
