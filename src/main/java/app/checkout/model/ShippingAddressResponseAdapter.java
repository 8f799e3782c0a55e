/*
 * Maps a ShippingAddressResponseData to a JSON object with an optional integer "id" key and back,
 * and produces a ShippingAddressResponse on read. parse and serialize delegate to the static
 * fromJson and toJson.
 */
package app.checkout.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class ShippingAddressResponseAdapter extends AbstractRequestBuilder<ShippingAddressResponseData> {
    public static ResponseObject toJson(final ShippingAddressResponseData body) {
        return toJson(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * object is checked before body, so a null target fails even when body is null; a null id
     * leaves the key unset instead of writing a null.
     */
    public static ResponseObject toJson(final ShippingAddressResponseData body, final MutableResponseObject object) {
        Preconditions.checkNotNull(object);
        if (body == null) {
            return null;
        }
        if (body.getId() != null) {
            object.setInteger("id", body.getId());
        }
        return object;
    }

    /**
     * Null input gives null; the value read from "id" is stored as-is.
     */
    public static ShippingAddressResponseData fromJson(final ResponseObject object) {
        if (object == null) {
            return null;
        }
        final ShippingAddressResponse result = new ShippingAddressResponse();
        result.setId(object.getInteger("id"));
        return result.build();
    }

    @Override
    public ShippingAddressResponseData parse(final ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(final ShippingAddressResponseData shippingAddressResponseData) {
        // Uses the one-argument toJson, so each call serializes into an object from the configured
        // JSON factory.
        return toJson(shippingAddressResponseData).toString();
    }
}
