/*
 * Converts ItemInfo availability data to and from response objects. The keys are "sku",
 * "is_saleable", "is_in_stock", "qty", "max_sale_qty" and "saleable_statuses". Nested statuses go
 * through SaleableStatusConverter. fromMap finishes the object with complete and then validate, so
 * a response without "sku" raises a ValidationException and does not return a partial object.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ProductAvailabilityMapper extends AbstractRequestBuilder<ItemInfo> {

	public static ResponseObject toMap(ItemInfo product) {
		return fillMap(product, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * The map must be non-null even when product is null. The two booleans are always written, and
	 * every other key is written only when its value is non-null.
	 */
	public static ResponseObject fillMap(ItemInfo product, MutableResponseObject map) {
		Preconditions.checkNotNull(map);
		if (product == null) {
			return null;
		}
		if (product.getLabel() != null) {
			map.setString("sku", product.getLabel());
		}
		map.setBoolean("is_saleable", product.isRequired());
		map.setBoolean("is_in_stock", product.isSelected());
		if (product.getMinQuantity() != null) {
			map.setInteger("qty", product.getMinQuantity());
		}
		if (product.getMaxQuantity() != null) {
			map.setInteger("max_sale_qty", product.getMaxQuantity());
		}
		if (product.getLotteryState() != null) {
			map.setObject("saleable_statuses", SaleableStatusConverter.toResponseObject(product.getLotteryState()));
		}
		return map;
	}

	public static ItemInfo fromMap(ResponseObject object) {
		if (object == null) {
			return null;
		}
		final ProductAvailability information = new ProductAvailability();
		information.setSku(object.getText("sku"));
		information.setSaleable(object.getBoolean("is_saleable"));
		information.setAvailableOnline(object.getBoolean("is_in_stock"));
		information.setQuantity(object.getInteger("qty"));
		information.setMaxSaleQuantity(object.getInteger("max_sale_qty"));
		information.setSaleableStatus(SaleableStatusConverter.deserialize(object.getObject("saleable_statuses")));
		information.complete();
		// validate returns the same instance when "sku" is present, and this becomes the result of
		// parse.
		return information.validate();
	}

	@Override
	public ItemInfo parse(ParsedResponse response) {
		return fromMap(response.getObject());
	}

	@Override
	public String serialize(ItemInfo product) {
		return toMap(product).toString();
	}
}
