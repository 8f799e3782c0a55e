/*
 * Converts the request that completes an Inspire registration between its body object and a
 * payload, mapping the card number to the key noCartePhysique. serialize runs toFields, which
 * fills a new object from the configured JSON factory in writeFields. parse unwraps the parsed
 * response into readFields. Only the reading side calls validate, so a payload that yields no card
 * number makes readFields throw a ValidationException instead of returning a body.
 */
package app.request;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CompleteInspireRegistrationAdapter extends AbstractRequestBuilder<CompleteInspireRegistrationBody> {

    // POJO -> PAYLOAD --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseObject toFields(CompleteInspireRegistrationBody body) {
        return writeFields(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Returns the filled payload, or null for a null body; the payload check comes first and
     * applies in both cases.
     */
    public static ResponseObject writeFields(CompleteInspireRegistrationBody body, MutableResponseObject payload) {
        Preconditions.checkNotNull(payload);
        if (body == null) {
            return null;
        }

        // A null card number leaves the key out of the payload.
        if (body.getCardNumber() != null) {
            payload.setString("noCartePhysique", body.getCardNumber());
        }


        return payload;
    }


    // PAYLOAD -> POJO --------------------------------------------------------------------------------------------------------------------------------------------------

    public static CompleteInspireRegistrationBody readFields(ResponseObject payload) {
        if (payload == null) {
            return null;
        }

        CompleteInspireRegistrationRequestBody body = new CompleteInspireRegistrationRequestBody();

        body.setCardNumber(payload.getText("noCartePhysique"));

        body.finish();

        // validate either returns this same body or throws, so a caller of readFields never
        // receives a body with a null card number.
        return body.validate();
    }

    @Override
    public CompleteInspireRegistrationBody parse(ParsedResponse res) {
        return readFields(res.getObject());
    }

    @Override
    public String serialize(CompleteInspireRegistrationBody body) {
        // The text sent is whatever the filled payload's toString produces.
        return toFields(body).toString();
    }
}
