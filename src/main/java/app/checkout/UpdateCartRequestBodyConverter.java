/*
 * Serializes an update-cart request as an object with a single nested "cartItem" object, produced
 * by the item converter, and parses it back the same way. The nested conversions are delegated
 * entirely to the item converter.
 */
package app.checkout;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class UpdateCartRequestBodyConverter extends AbstractRequestBuilder<UpdateCartRequestBodyData> {

    /** Converts the given data to a ResponseObject. */
    public static ResponseObject toJson(UpdateCartRequestBodyData data) {
        MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
        return writeTo(data, object);
    }

    /** Serializes the given data to the given writer. */
    public static ResponseObject writeTo(UpdateCartRequestBodyData data,
                                 MutableResponseObject result) {
        // A non-null target is required even when data is null, in which case null is returned
        // instead of the target.
        Preconditions.checkNotNull(result);
        if (data == null) {
            return null;
        }

        // With no item, the output is an empty object and has no "cartItem" key.
        if (data.getCartItem() != null) {
            UpdateCartOrderItemData cartItem = data.getCartItem();

            result.setObject(
                    "cartItem",
                    UpdateCartOrderItemConverter.toJson(cartItem));
        }

        return result;
    }

    /** Converts the given ResponseObject to data. */
    public static UpdateCartRequestBodyData fromJson(ResponseObject input) {
        if (input == null) {
            return null;
        }

        UpdateCartRequestBody.Builder builder = new UpdateCartRequestBody.Builder();

        // When the nested object is null, the item converter returns null, so the body gets a null
        // item and no error is raised.
        UpdateCartOrderItemData cartItem = UpdateCartOrderItemConverter.fromJson(input.getObject("cartItem"));
        builder.withCartItem(cartItem);

        return builder.build();
    }

    @Override
    public UpdateCartRequestBodyData parse(ParsedResponse response) {
        // Reads only the top-level object of the parsed response.
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(UpdateCartRequestBodyData item) {
        return toJson(item).toString();
    }
}
