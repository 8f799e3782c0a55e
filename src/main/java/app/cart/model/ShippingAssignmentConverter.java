/*
 * Converts ShippingAssignment lists and single values to and from response data. Writing nests the
 * shipping object through SelectedShippingAddressConverter and puts the cart items, through
 * CartItemMapper, under the items key. Reading reverses both into a ShippingAssignmentImpl without
 * validation.
 */
package app.cart.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShippingAssignmentConverter extends AbstractRequestBuilder<ShippingAssignment> {
    /**
     * A null list gives null; elements are converted in order through toPayload.
     */
    public static ResponseArray toPayloadArray(List<ShippingAssignment> nullable) {
        if (nullable == null) {
            return null;
        }
        MutableResponseArray output = ScratchConfiguration.getJsonFactory().createArray();
        for (ShippingAssignment elem : nullable) {
            output.setObject(toPayload(elem));
        }
        return output;
    }

    public static ResponseObject toPayload(ShippingAssignment nullable) {
        return writeTo(nullable, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeTo(ShippingAssignment nullable, MutableResponseObject output) {
        // Checked before the null-input test, so a null output fails even when there is nothing to
        // write.
        Preconditions.checkNotNull(output);
        if (nullable == null) {
            return null;
        }
        if (nullable.getShipping() != null) {
            output.setObject("shipping", SelectedShippingAddressConverter.toPayload(nullable.getShipping()));
        }
        if (nullable.getCartItems() != null) {
            // The Java cartItems list is written under the key items and read back from the same
            // key.
            output.setArray("items", CartItemMapper.toMapList(nullable.getCartItems()));
        }
        return output;
    }

    public static List<ShippingAssignment> fromPayloadArray(ResponseArray nullable) {
        if (nullable == null) {
            return null;
        }
        List<ShippingAssignment> output = new ArrayList<>();
        for (int i = 0; i < nullable.size(); i++) {
            output.add(fromPayload(nullable.getObject(i)));
        }
        // Unmodifiable wrapper over a fresh list; an exception from any element abandons the whole
        // parse.
        return Collections.unmodifiableList(output);
    }

    public static ShippingAssignment fromPayload(ResponseObject nullable) {
        if (nullable == null) {
            return null;
        }
        ShippingAssignmentImpl output = new ShippingAssignmentImpl();
        output.setShipping(SelectedShippingAddressConverter.fromPayload(nullable.getObject("shipping")));
        // The list from CartItemMapper is stored as returned, not copied.
        output.setCartItems(CartItemMapper.fromList(nullable.getArray("items")));
        output.build();
        // There is no validate step, so shipping and items may both be null in the result.
        return output;
    }

    @Override
    public ShippingAssignment parse(ParsedResponse input) {
        return fromPayload(input.getObject());
    }

    @Override
    public String serialize(ShippingAssignment input) {
        return toPayload(input).toString();
    }
}
