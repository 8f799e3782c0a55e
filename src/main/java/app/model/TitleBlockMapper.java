/*
 * Converts SaleableStatuses to and from response objects for the request layer. The delivery,
 * click-and-collect, in-store and online statuses are written under titreFr, titreEn, sousTitreFr
 * and sousTitreEn. Each status goes through TextStyleMapper, which stores up to three strings.
 * Reading builds a MiniBanner and MiniBanner.Value objects through setters and returns them as the
 * interface types, so the pairing of keys and setters in fromMap must mirror fillMap.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class TitleBlockMapper extends AbstractRequestBuilder<SaleableStatuses> {
	@Override
	public SaleableStatuses parse(final ParsedResponse rsp) {
		// If the response's top-level object is null, fromMap returns null, and so does this
		// method.
		return fromMap(rsp.getObject());
	}

	@Override
	public String serialize(final SaleableStatuses object) {
		return toMap(object).toString();
	}

	public static ResponseObject toMap(final SaleableStatuses model) {
		return fillMap(model, ScratchConfiguration.getJsonFactory().createObject());
	}

	public static ResponseObject fillMap(final SaleableStatuses model, final MutableResponseObject map) {
		Preconditions.checkNotNull(map);
		// A null model returns null rather than the map passed in. Null statuses are skipped, so a
		// missing key, not a null value, stands for an absent status.
		if (model == null) return null;

		if (model.getDeliveryStatus() != null)
			map.setObject("titreFr", TextStyleMapper.toMap(model.getDeliveryStatus()));

		if (model.getClickAndCollectStatus() != null)
			map.setObject("titreEn", TextStyleMapper.toMap(model.getClickAndCollectStatus()));

		if (model.getInStoreStatus() != null)
			map.setObject("sousTitreFr", TextStyleMapper.toMap(model.getInStoreStatus()));

		if (model.getOnlineStatus() != null)
			map.setObject("sousTitreEn", TextStyleMapper.toMap(model.getOnlineStatus()));

		return map;
	}

	public static SaleableStatuses fromMap(final ResponseObject object) {
		if (object == null) return null;
		final MiniBanner builder = new MiniBanner();

		// TextStyleMapper.fromMap returns null for a null object, so a key for which getObject
		// gives null leaves that status null.
		builder.setTitleFr(TextStyleMapper.fromMap(object.getObject("titreFr")));
		builder.setTitleEn(TextStyleMapper.fromMap(object.getObject("titreEn")));
		builder.setSubTitleFr(TextStyleMapper.fromMap(object.getObject("sousTitreFr")));
		builder.setSubTitleEn(TextStyleMapper.fromMap(object.getObject("sousTitreEn")));

		builder.self();
		return builder;
	}

	public static class TextStyleMapper {
		public static ResponseObject toMap(final SaleableStatuses.SaleableStatus model) {
			return fillMap(model, ScratchConfiguration.getJsonFactory().createObject());
		}

		public static ResponseObject fillMap(final SaleableStatuses.SaleableStatus model, final MutableResponseObject map) {
			Preconditions.checkNotNull(map);
			if (model == null) return null;

			// getStatusCode is written under couleurFond and getStatusLabel under couleurTexte.
			// fromMap reads those keys into setBackgroundColor and setTextColor, so both sides
			// must keep the same keys.
			if (model.getStatusCode() != null)
				map.setString("couleurFond", model.getStatusCode());

			if (model.getStatusLabel() != null)
				map.setString("couleurTexte", model.getStatusLabel());

			if (model.getDescription() != null)
				map.setString("texte", model.getDescription());

			return map;
		}

		public static SaleableStatuses.SaleableStatus fromMap(final ResponseObject object) {
			if (object == null) return null;
			// Builds the value object directly with setters and returns it once self() has been
			// called, the same way the outer fromMap handles MiniBanner.
			final MiniBanner.Value model = new MiniBanner.Value();

			model.setBackgroundColor(object.getText("couleurFond"));
			model.setTextColor(object.getText("couleurTexte"));
			model.setText(object.getText("texte"));

			model.self();
			return model;
		}
	}
}
