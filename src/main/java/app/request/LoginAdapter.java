/*
 * Converts a login request between its body object and a payload of six string keys: username,
 * password, card_number, branch_number, kiosk_number and device_id. serialize runs toFields, which
 * makes a new object from the configured JSON factory and fills it in writeFields. parse unwraps
 * the parsed response and reads every key back in readFields. No key is required in either
 * direction, so any subset of fields may be set.
 */
package app.request;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class LoginAdapter extends AbstractRequestBuilder<LoginBody> {

    // POJO -> PAYLOAD --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseObject toFields(LoginBody body) {
        return writeFields(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Each non-null field becomes one string key and null fields are left out, so the payload
     * holds between zero and six keys. A null body returns null, but only after the payload check.
     */
    public static ResponseObject writeFields(LoginBody body, MutableResponseObject payload) {
        Preconditions.checkNotNull(payload);
        if (body == null) {
            return null;
        }

        if (body.getUsername() != null) {
            payload.setString("username", body.getUsername());
        }


        if (body.getPassword() != null) {
            payload.setString("password", body.getPassword());
        }


        if (body.getCardNumber() != null) {
            payload.setString("card_number", body.getCardNumber());
        }


        if (body.getBranchNumber() != null) {
            payload.setString("branch_number", body.getBranchNumber());
        }


        if (body.getKioskNumber() != null) {
            payload.setString("kiosk_number", body.getKioskNumber());
        }


        if (body.getDeviceId() != null) {
            payload.setString("device_id", body.getDeviceId());
        }


        return payload;
    }


    // PAYLOAD -> POJO --------------------------------------------------------------------------------------------------------------------------------------------------

    public static LoginBody readFields(ResponseObject payload) {
        if (payload == null) {
            return null;
        }

        LoginRequestBody body = new LoginRequestBody();

        // All six fields are set whether or not their keys are present. Each call writes a
        // separate field, so their order has no effect.
        body.setUsername(payload.getText("username"));
        body.setPassword(payload.getText("password"));
        body.setCardNumber(payload.getText("card_number"));
        body.setBranchNumber(payload.getText("branch_number"));
        body.setKioskNumber(payload.getText("kiosk_number"));
        body.setDeviceId(payload.getText("device_id"));

        body.finish();

        return body;
    }

    @Override
    public LoginBody parse(ParsedResponse res) {
        // A null object from the response gives a null body.
        return readFields(res.getObject());
    }

    @Override
    public String serialize(LoginBody body) {
        // The text sent is whatever the filled payload's toString produces.
        return toFields(body).toString();
    }
}
