/*
 * Converts a user-profile request between its body object and a payload. Only three entries are
 * written or read: a nested customer object and the password and device_id strings. The customer
 * section goes through CustomerMapper in both directions, toPayload when writing and fromPayload
 * when reading, while the two strings are copied as they are. serialize fills a new object from
 * the configured JSON factory through toFields and writeFields, and parse unwraps the parsed
 * response into readFields.
 */
package app.request;

import app.model.CustomerMapper;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class UserProfileAdapter extends AbstractRequestBuilder<UserProfileBody> {

    // POJO -> PAYLOAD --------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseObject toFields(UserProfileBody body) {
        return writeFields(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Returns the filled payload, or null for a null body; the payload check comes first.
     */
    public static ResponseObject writeFields(UserProfileBody body, MutableResponseObject payload) {
        Preconditions.checkNotNull(payload);
        if (body == null) {
            return null;
        }

        // The customer is nested as an object produced by CustomerMapper rather than spread into
        // top-level keys, and is left out entirely when null.
        if (body.getCustomer() != null) {
            payload.setObject("customer", CustomerMapper.toPayload(body.getCustomer()));
        }


        // A null string field leaves its key out of the payload.
        if (body.getPassword() != null) {
            payload.setString("password", body.getPassword());
        }


        if (body.getDeviceId() != null) {
            payload.setString("device_id", body.getDeviceId());
        }


        return payload;
    }


    // PAYLOAD -> POJO --------------------------------------------------------------------------------------------------------------------------------------------------

    public static UserProfileBody readFields(ResponseObject payload) {
        if (payload == null) {
            return null;
        }

        UserProfileRequestBody body = new UserProfileRequestBody();

        // The other fields of UserProfileRequestBody, such as the card number and the email
        // fields, are not read here and stay null in the returned body.
        body.setCustomer(CustomerMapper.fromPayload(payload.getObject("customer")));
        body.setPassword(payload.getText("password"));
        body.setDeviceId(payload.getText("device_id"));

        body.finish();

        return body;
    }

    @Override
    public UserProfileBody parse(ParsedResponse res) {
        return readFields(res.getObject());
    }

    @Override
    public String serialize(UserProfileBody body) {
        // The text sent is whatever the filled payload's toString produces.
        return toFields(body).toString();
    }
}
