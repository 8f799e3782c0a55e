/*
 * Converts a ShippingAddressesResponseData to a JSON object with an "addresses" array and back.
 * ShippingAddressConverter converts the elements in both directions, and reading yields a
 * ShippingAddressesResponse that stores the converted list without copying it again.
 */
package app.checkout.model;

import app.address.ShippingAddressConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class ShippingAddressesResponseAdapter extends AbstractRequestBuilder<ShippingAddressesResponseData> {
    public static ResponseObject toJson(final ShippingAddressesResponseData body) {
        return toJson(body, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target must be non-null; a null body returns null, and a null list leaves "addresses"
     * unset.
     */
    public static ResponseObject toJson(final ShippingAddressesResponseData body, final MutableResponseObject object) {
        Preconditions.checkNotNull(object);
        if (body == null) {
            return null;
        }
        if (body.getAddresses() != null) {
            object.setArray("addresses", ShippingAddressConverter.toDtoList(body.getAddresses()));
        }
        return object;
    }

    public static ShippingAddressesResponseData fromJson(final ResponseObject object) {
        if (object == null) {
            return null;
        }
        final ShippingAddressesResponse result = new ShippingAddressesResponse();
        // Whatever fromDtoList returns for the array read from "addresses" becomes the stored list
        // unchanged.
        result.setAddresses(ShippingAddressConverter.fromDtoList(object.getArray("addresses")));
        return result.build();
    }

    @Override
    public ShippingAddressesResponseData parse(final ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(final ShippingAddressesResponseData shippingAddressesResponseData) {
        // Builds into an object from the configured JSON factory through the one-argument toJson.
        return toJson(shippingAddressesResponseData).toString();
    }
}
