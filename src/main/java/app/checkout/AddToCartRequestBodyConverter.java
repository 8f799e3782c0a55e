/*
 * Converts an AddToCartRequestBody to and from a response object with one nested "cartItem"
 * object. The item itself is handled by AddToCartOrderItemConverter.
 */
package app.checkout;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class AddToCartRequestBodyConverter extends AbstractRequestBuilder<AddToCartRequestBody> {

	public static ResponseObject toJson(AddToCartRequestBody obj){
		return writeTo( obj, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * A null cart item leaves the "cartItem" key out. A null obj returns null instead of the
	 * target, after the target has already been checked.
	 */
	public static ResponseObject writeTo(AddToCartRequestBody obj, MutableResponseObject object){
		Preconditions.checkNotNull(object);
		if(obj == null) return null;
				 if(obj.getCartItem() != null)
				 object.setObject("cartItem", AddToCartOrderItemConverter.toJson(obj.getCartItem()));
		return object;
	}

	/**
	 * The result of getObject("cartItem") is passed straight through, and the item converter
	 * returns null for a null object, which leaves cartItem null.
	 */
	public static AddToCartRequestBody fromJson(ResponseObject object){
		if(object == null)return null;
		AddToCartRequestBodyImpl impl = new AddToCartRequestBodyImpl();
						impl.setCartItem(AddToCartOrderItemConverter.fromJson(object.getObject("cartItem")));
		return impl.build();
	}

	@Override
	public AddToCartRequestBody parse(ParsedResponse response) {
		return fromJson(response.getObject());
	}

	@Override
	public String serialize(AddToCartRequestBody obj) {
		return toJson(obj).toString();
	}
}
