/*
 * Converts ProductOption values to and from response objects. The option label goes under "name"
 * and the value goes under "mark". fillMap writes only the fields that are non-null. fromMap reads
 * both keys into a new ExpertRating, and parse and serialize use this pair for a single object.
 */
package app.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class ExpertRatingMapper extends AbstractRequestBuilder<ProductOption> {

	/**
	 * A null list gives null rather than an empty array. Otherwise each option is converted by
	 * toMap and appended in list order.
	 */
	public static ResponseArray toMapList(List<ProductOption> objects) {
		if (objects == null) {
			return null;
		}
		final MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
		for (ProductOption object : objects) {
			array.setObject(toMap(object));
		}
		return array;
	}

	public static ResponseObject toMap(ProductOption option) {
		return fillMap(option, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * The map is checked before the option, so a null map fails even when option is null. A null
	 * option returns null and leaves the map untouched.
	 */
	public static ResponseObject fillMap(ProductOption option, MutableResponseObject map) {
		Preconditions.checkNotNull(map);
		if (option == null) {
			return null;
		}
		if (option.getOptionLabel() != null) {
			map.setString("name", option.getOptionLabel());
		}
		if (option.getValue() != null) {
			map.setString("mark", option.getValue());
		}
		return map;
	}

	/**
	 * A missing key sets the matching field to whatever getText returns for it.
	 */
	public static ProductOption fromMap(ResponseObject object) {
		if (object == null) {
			return null;
		}
		ExpertRating expertRating = new ExpertRating();
		expertRating.setExpert(object.getText("name"));
		expertRating.setRating(object.getText("mark"));
		expertRating.complete();
		return expertRating;
	}

	@Override
	public ProductOption parse(ParsedResponse response) {
		return fromMap(response.getObject());
	}

	@Override
	public String serialize(ProductOption option) {
		return toMap(option).toString();
	}
}
