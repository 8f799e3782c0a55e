/*
 * Converts LotteryWindow values to and from response objects under "stock_qty" and
 * "button_availability". fillMap omits null values. fromMap fills a SaleableStatusDetail,
 * completes it with defaults and then validates it, so missing keys become defaults and do not
 * fail validation. parse and serialize pass single objects through these methods.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class SaleableStatusDetailMapper extends AbstractRequestBuilder<LotteryWindow> {

	public static ResponseObject toMap(LotteryWindow specification) {
		return fillMap(specification, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * The map must be non-null even when specification is null. A null specification returns null
	 * and leaves the map unchanged.
	 */
	public static ResponseObject fillMap(LotteryWindow specification, MutableResponseObject map) {
		Preconditions.checkNotNull(map);
		if (specification == null) {
			return null;
		}
		if (specification.getLimit() != null) {
			map.setInteger("stock_qty", specification.getLimit());
		}
		if (specification.isActive() != null) {
			map.setBoolean("button_availability", specification.isActive());
		}
		return map;
	}

	public static LotteryWindow fromMap(ResponseObject object) {
		if (object == null) {
			return null;
		}
		final SaleableStatusDetail information = new SaleableStatusDetail();
		information.setQty(object.getInteger("stock_qty"));
		information.setIsAvailable(object.getBooleanValue("button_availability"));
		// complete runs first, so a null from "stock_qty" is replaced by the default quantity
		// before validate checks it.
		information.complete();
		return information.validate();
	}

	@Override
	public LotteryWindow parse(ParsedResponse response) {
		return fromMap(response.getObject());
	}

	@Override
	public String serialize(LotteryWindow specification) {
		return toMap(specification).toString();
	}
}
