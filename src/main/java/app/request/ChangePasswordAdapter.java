/*
 * Converts a password-change request between its body object and a key/value payload, using the
 * keys currentPassword and newPassword. To write, serialize calls toFields, which makes a new
 * object from the configured JSON factory and passes it to writeFields. To read, parse unwraps the
 * parsed response and calls readFields, which fills a ChangePasswordRequestBody. Both directions
 * use the same two key names, so renaming a key on one side means renaming it on the other.
 */
package app.request;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ChangePasswordAdapter extends AbstractRequestBuilder<ChangePasswordBody> {

    // POJO -> PAYLOAD --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseObject toFields(ChangePasswordBody body) {
        return writeFields(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Fills the given payload and returns it, or returns null for a null body. The payload check
     * runs first, so a null payload is rejected even when the body is null.
     */
    public static ResponseObject writeFields(ChangePasswordBody body, MutableResponseObject payload) {
        Preconditions.checkNotNull(payload);
        if (body == null) {
            return null;
        }

        // A null value is skipped, so its key is left out of the payload rather than written as
        // null.
        if (body.getCurrentPassword() != null) {
            payload.setString("currentPassword", body.getCurrentPassword());
        }


        if (body.getNewPassword() != null) {
            payload.setString("newPassword", body.getNewPassword());
        }


        return payload;
    }


    // PAYLOAD -> POJO --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ChangePasswordBody readFields(ResponseObject payload) {
        if (payload == null) {
            return null;
        }

        // Both fields are set whether or not their keys are present; whatever getText yields for a
        // key becomes that field's value.
        ChangePasswordRequestBody body = new ChangePasswordRequestBody();

        body.setCurrentPassword(payload.getText("currentPassword"));
        body.setNewPassword(payload.getText("newPassword"));

        body.finish();

        return body;
    }

    @Override
    public ChangePasswordBody parse(ParsedResponse res) {
        // A null object from the response passes through readFields and gives a null body.
        return readFields(res.getObject());
    }

    @Override
    public String serialize(ChangePasswordBody body) {
        // The text sent is whatever the filled payload's toString produces.
        return toFields(body).toString();
    }
}
