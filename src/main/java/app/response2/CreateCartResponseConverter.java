/*
 * Converts between a ResponseObject and a CreateCartResponse using the single integer key cart_id.
 * parse and readCart build a CreateCartResponseData. serialize and toJson write into a fresh
 * object from the global JSON factory through serializeInto, which leaves out the key when the id
 * is null.
 */
package app.response2;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;

import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class CreateCartResponseConverter extends AbstractRequestBuilder<CreateCartResponse> {
    public static CreateCartResponse readCart(ResponseObject json) {
        // A null object yields null rather than a response with a null id.
        if (json == null) {
            return null;
        }
        CreateCartResponseData instance = new CreateCartResponseData();
        instance.setCartId(json.getInteger("cart_id"));
        return instance.build();
    }

    public static ResponseObject toJson(CreateCartResponse instance) {
        return serializeInto(instance, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(CreateCartResponse instance, MutableResponseObject json) {
        // json is checked before instance, so a null json throws even when instance is null.
        Preconditions.checkNotNull(json);
        if (instance == null) {
            return null;
        }
        if (instance.getCartId() != null) {
            json.setInteger("cart_id", instance.getCartId());
        }
        return json;
    }

    @Override
    public String serialize(CreateCartResponse instance) {
        // A null instance makes toJson return null, and the toString call here then throws
        // NullPointerException.
        return toJson(instance).toString();
    }

    @Override
    public CreateCartResponse parse(ParsedResponse parsedResponse) {
        return readCart(parsedResponse.getObject());
    }
}
