/*
 * Converts ProductVariants to and from response objects for the request layer. parse maps the
 * response's top-level object, and serialize turns the built map into text. The outer mapper
 * stores the secondary variant under "mobile" and the primary variant under "kiosk", handing each
 * one to PromoTextMapper, which writes up to six string fields. Reading builds
 * LotteryProcessModalParameters objects through their setters and returns them as the interface
 * types.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class PromoContentMapper extends AbstractRequestBuilder<ProductVariants> {
	@Override
	public ProductVariants parse(final ParsedResponse rsp) {
		// If the response's top-level object is null, fromMap returns null, and so does this
		// method.
		return fromMap(rsp.getObject());
	}

	@Override
	public String serialize(final ProductVariants object) {
		return toMap(object).toString();
	}

	public static ResponseObject toMap(final ProductVariants model) {
		return fillMap(model, ScratchConfiguration.getJsonFactory().createObject());
	}

	public static ResponseObject fillMap(final ProductVariants model, final MutableResponseObject map) {
		Preconditions.checkNotNull(map);
		// A null model returns null rather than the map passed in. Variants that are null are left
		// out of the map instead of being written as null.
		if (model == null) return null;

		if (model.getSecondaryVariant() != null)
			map.setObject("mobile", PromoTextMapper.toMap(model.getSecondaryVariant()));

		if (model.getPrimaryVariant() != null)
			map.setObject("kiosk", PromoTextMapper.toMap(model.getPrimaryVariant()));

		return map;
	}

	public static ProductVariants fromMap(final ResponseObject object) {
		if (object == null) return null;
		final LotteryProcessModalParameters builder = new LotteryProcessModalParameters();

		// When getObject gives null for a key, PromoTextMapper.fromMap returns null, so that
		// variant is set to null.
		builder.setMobile(PromoTextMapper.fromMap(object.getObject("mobile")));
		builder.setKiosk(PromoTextMapper.fromMap(object.getObject("kiosk")));

		builder.self();
		return builder;
	}

	public static class PromoTextMapper {
		public static ResponseObject toMap(final ProductVariants.VariantInfo model) {
			return fillMap(model, ScratchConfiguration.getJsonFactory().createObject());
		}

		public static ResponseObject fillMap(final ProductVariants.VariantInfo model, final MutableResponseObject map) {
			Preconditions.checkNotNull(map);
			if (model == null) return null;

			// Each getter is paired with one JSON key: getImageUrl with texteFr, getSku with
			// texteEn, and so on. fromMap reads the same six keys into its setters, so the two
			// methods must change together.
			if (model.getImageUrl() != null)
				map.setString("texteFr", model.getImageUrl());

			if (model.getSku() != null)
				map.setString("texteEn", model.getSku());

			if (model.getColor() != null)
				map.setString("descriptionFr", model.getColor());

			if (model.getSize() != null)
				map.setString("descriptionEn", model.getSize());

			if (model.getMaterial() != null)
				map.setString("boutonFr", model.getMaterial());

			if (model.getStyle() != null)
				map.setString("boutonEn", model.getStyle());

			return map;
		}

		public static ProductVariants.VariantInfo fromMap(final ResponseObject object) {
			if (object == null) return null;
			final LotteryProcessModalParameters.BuildParameters builder = new LotteryProcessModalParameters.BuildParameters();

			// Keys are read in the same order fillMap writes them. Renaming a key on only one side
			// drops that value in a round trip.
			builder.setTextFr(object.getText("texteFr"));
			builder.setTextEn(object.getText("texteEn"));
			builder.setDescriptionFr(object.getText("descriptionFr"));
			builder.setDescriptionEn(object.getText("descriptionEn"));
			builder.setButtonFr(object.getText("boutonFr"));
			builder.setButtonEn(object.getText("boutonEn"));

			builder.self();
			return builder;
		}
	}
}
