/*
 * Maps SelectedShippingAddress to and from a response object, delegating the nested address to
 * ShippingAddressConverter. Unlike the attribute converters, reading never validates, so both
 * fields may come back null.
 */
package app.cart.model;

import app.address.ShippingAddressConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SelectedShippingAddressConverter extends AbstractRequestBuilder<SelectedShippingAddress> {
    public static ResponseObject toPayload(SelectedShippingAddress nullable) {
        return writeTo(nullable, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeTo(SelectedShippingAddress nullable, MutableResponseObject output) {
        // Checked first, so a null output is rejected even for a null input.
        Preconditions.checkNotNull(output);
        if (nullable == null) {
            return null;
        }
        if (nullable.getAddress() != null) {
            // The address goes through toDto here and through fromDto when reading, nested under
            // the address key.
            output.setObject("address", ShippingAddressConverter.toDto(nullable.getAddress()));
        }
        if (nullable.getMethod() != null) {
            output.setString("method", nullable.getMethod());
        }
        return output;
    }

    public static SelectedShippingAddress fromPayload(ResponseObject nullable) {
        if (nullable == null) {
            return null;
        }
        SelectedShippingAddressImpl output = new SelectedShippingAddressImpl();
        output.setAddress(ShippingAddressConverter.fromDto(nullable.getObject("address")));
        output.setMethod(nullable.getText("method"));
        // Returned without any validate call, so null address or method values are accepted.
        output.build();
        return output;
    }

    @Override
    public SelectedShippingAddress parse(ParsedResponse input) {
        return fromPayload(input.getObject());
    }

    @Override
    public String serialize(SelectedShippingAddress input) {
        return toPayload(input).toString();
    }
}
