/*
 * Converts a token-refresh request between its body object and a payload with the keys
 * refresh_token and device_id. serialize runs toFields, which fills a new object from the
 * configured JSON factory in writeFields. parse unwraps the parsed response and reads both keys
 * back in readFields. Writing skips null fields while reading sets both fields every time, so the
 * two sides line up only while the key names match exactly.
 */
package app.request;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class RefreshTokenAdapter extends AbstractRequestBuilder<RefreshTokenBody> {

    // POJO -> PAYLOAD --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseObject toFields(RefreshTokenBody body) {
        return writeFields(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Returns the filled payload, or null for a null body; the payload null check runs before the
     * body check.
     */
    public static ResponseObject writeFields(RefreshTokenBody body, MutableResponseObject payload) {
        Preconditions.checkNotNull(payload);
        if (body == null) {
            return null;
        }

        // Null values are skipped, so their keys are left out of the payload.
        if (body.getRefreshToken() != null) {
            payload.setString("refresh_token", body.getRefreshToken());
        }


        if (body.getDeviceId() != null) {
            payload.setString("device_id", body.getDeviceId());
        }


        return payload;
    }


    // PAYLOAD -> POJO --------------------------------------------------------------------------------------------------------------------------------------------------

    public static RefreshTokenBody readFields(ResponseObject payload) {
        if (payload == null) {
            return null;
        }

        RefreshTokenRequestBody body = new RefreshTokenRequestBody();

        // Both fields are set even when a key is absent; what getText yields then becomes the
        // field value.
        body.setRefreshToken(payload.getText("refresh_token"));
        body.setDeviceId(payload.getText("device_id"));

        body.finish();

        return body;
    }

    @Override
    public RefreshTokenBody parse(ParsedResponse res) {
        // A null object from the response gives a null body.
        return readFields(res.getObject());
    }

    @Override
    public String serialize(RefreshTokenBody body) {
        // The text sent is whatever the filled payload's toString produces.
        return toFields(body).toString();
    }
}
