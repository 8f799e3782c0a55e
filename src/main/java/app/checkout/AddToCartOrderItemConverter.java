/*
 * Maps an AddToCartOrderItem to and from a response object under the keys "qty" and "sku". The
 * static mappers also back the parse and serialize overrides from AbstractRequestBuilder.
 */
package app.checkout;

import app.converter.NullableIntegerConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class AddToCartOrderItemConverter extends AbstractRequestBuilder<AddToCartOrderItem> {
	private static NullableIntegerConverter intAdapter = new NullableIntegerConverter();

	public static ResponseObject toJson(AddToCartOrderItem obj){
		return writeTo( obj, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * The target is checked before obj, so a null target fails even when obj is null. A null obj
	 * returns null rather than the target. A null sku leaves "sku" out, while "qty" is always
	 * handed to the adapter.
	 */
	public static ResponseObject writeTo(AddToCartOrderItem obj, MutableResponseObject object){
		Preconditions.checkNotNull(object);
		if(obj == null) return null;
				 intAdapter.write(object, "qty", obj.getQuantity());

				 if(obj.getSku() != null)
				 object.setString("sku",obj.getSku());
		return object;
	}

	/**
	 * Reads the same keys that writeTo writes, so writing and then reading keeps quantity and sku.
	 */
	public static AddToCartOrderItem fromJson(ResponseObject object){
		if(object == null)return null;
		AddToCartOrderItemImpl impl = new AddToCartOrderItemImpl();
						impl.setQuantity(intAdapter.read(object, "qty"));
						impl.setSku(object.getText("sku"));
		return impl.build();
	}

	@Override
	public AddToCartOrderItem parse(ParsedResponse response) {
		return fromJson(response.getObject());
	}

	@Override
	public String serialize(AddToCartOrderItem obj) {
		return toJson(obj).toString();
	}
}
