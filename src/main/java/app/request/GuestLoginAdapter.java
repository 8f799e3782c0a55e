/*
 * Converts a guest-login request between its body object and a payload that holds the single key
 * device_id. serialize runs toFields, which makes a new object from the configured JSON factory
 * and fills it in writeFields. parse unwraps the parsed response and reads it back through
 * readFields into a GuestLoginRequestBody. Neither direction requires the field.
 */
package app.request;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class GuestLoginAdapter extends AbstractRequestBuilder<GuestLoginBody> {

    // POJO -> PAYLOAD --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseObject toFields(GuestLoginBody body) {
        return writeFields(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Returns the filled payload, or null for a null body; the payload null check runs first.
     */
    public static ResponseObject writeFields(GuestLoginBody body, MutableResponseObject payload) {
        Preconditions.checkNotNull(payload);
        if (body == null) {
            return null;
        }

        // A null device id leaves the key out of the payload rather than writing it.
        if (body.getDeviceId() != null) {
            payload.setString("device_id", body.getDeviceId());
        }


        return payload;
    }


    // PAYLOAD -> POJO --------------------------------------------------------------------------------------------------------------------------------------------------

    public static GuestLoginBody readFields(ResponseObject payload) {
        if (payload == null) {
            return null;
        }

        GuestLoginRequestBody body = new GuestLoginRequestBody();

        // The field takes whatever getText yields, even when the key is absent.
        body.setDeviceId(payload.getText("device_id"));

        body.finish();

        return body;
    }

    @Override
    public GuestLoginBody parse(ParsedResponse res) {
        return readFields(res.getObject());
    }

    @Override
    public String serialize(GuestLoginBody body) {
        // The text sent is whatever the filled payload's toString produces.
        return toFields(body).toString();
    }
}
