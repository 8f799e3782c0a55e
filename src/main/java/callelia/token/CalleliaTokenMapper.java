/*
 * Converts CalleliaToken to and from JSON objects with the keys "dataKey", "bin" and
 * "responseCode". parse and deserialize build a MutableCalleliaToken, default its response codes
 * and validate it; serialize and toResponseObject write into a fresh object from the configured
 * JSON factory.
 */
package callelia.token;

import app.json.StringListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CalleliaTokenMapper extends AbstractRequestBuilder<CalleliaToken> {
    public static ResponseObject toResponseObject(CalleliaToken source) {
        return serializeInto(source, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(CalleliaToken source, MutableResponseObject output) {
        // output is checked before source, so a null output throws even when source is null; null
        // fields are left out of the object rather than written.
        Preconditions.checkNotNull(output);

        if (source == null) {
            return null;
        }
        if (source.getDataKey() != null) {
            output.setString("dataKey", source.getDataKey());
        }
        if (source.getBin() != null) {
            output.setString("bin", source.getBin());
        }
        if (source.getResponseCode() != null) {
            output.setArray("responseCode", StringListConverter.toJsonArray((source.getResponseCode())));
        }
        return output;
    }

    public static CalleliaToken deserialize(ResponseObject rawData) {
        if (rawData == null) {
            return null;
        }
        MutableCalleliaToken result = new MutableCalleliaToken();
        result.setDataKey(rawData.getText("dataKey"));
        result.setBin(rawData.getText("bin"));
        result.setResponseCode(StringListConverter.fromJsonArray((rawData.getArray("responseCode"))));
        // Defaults run before validate, so validate throws ValidationException only if the
        // response-code list is still null.
        result.applyDefaults();
        return result.validate();
    }

    @Override
    public CalleliaToken parse(ParsedResponse input) {
        return deserialize(input.getObject());
    }

    @Override
    public String serialize(CalleliaToken input) {
        return CalleliaTokenMapper.toResponseObject(input).toString();
    }
}
