/*
 * Maps MagentoAdditionalInfo to and from response objects. toPayloadArray and toPayload feed
 * writeTo, which writes only non-null fields. fromPayload fills a MagentoAdditionalInfoImpl and
 * validates that both value and label are present.
 */
package app.attribute;

import java.util.List;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class MagentoAdditionalInfoConverter extends AbstractRequestBuilder<MagentoAdditionalInfo> {
    /**
     * A null list returns null; elements are written in order, each through toPayload.
     */
    public static ResponseArray toPayloadArray(List<MagentoAdditionalInfo> nullable) {
        if (nullable == null) {
            return null;
        }
        MutableResponseArray output = ScratchConfiguration.getJsonFactory().createArray();
        for (MagentoAdditionalInfo elem : nullable) {
            output.setObject(toPayload(elem));
        }
        return output;
    }

    public static ResponseObject toPayload(MagentoAdditionalInfo nullable) {
        return writeTo(nullable, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeTo(MagentoAdditionalInfo nullable, MutableResponseObject output) {
        // Checked before the null-input test, so a null output is rejected even for a null value.
        Preconditions.checkNotNull(output);
        if (nullable == null) {
            return null;
        }
        if (nullable.value() != null) {
            output.setString("value", nullable.value());
        }
        if (nullable.getLabel() != null) {
            output.setString("label", nullable.getLabel());
        }
        return output;
    }

    /**
     * Unlike the writer, reading demands both fields: validate throws ValidationException if value
     * or label is null after getText.
     */
    public static MagentoAdditionalInfo fromPayload(ResponseObject nullable) {
        if (nullable == null) {
            return null;
        }
        MagentoAdditionalInfoImpl output = new MagentoAdditionalInfoImpl();
        output.setValue(nullable.getText("value"));
        output.setLabel(nullable.getText("label"));
        output.build();
        return output.validate();
    }

    @Override
    public MagentoAdditionalInfo parse(ParsedResponse input) {
        // Reads the top-level object of the parsed response and hands it to fromPayload.
        return fromPayload(input.getObject());
    }

    @Override
    public String serialize(MagentoAdditionalInfo input) {
        return toPayload(input).toString();
    }
}
