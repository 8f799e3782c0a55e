/*
 * Converts a catalog Product to and from a flat response object that uses the catalog's own key
 * names. fillMap writes "id" in every case and writes each other key only when the matching getter
 * returns non-null. The getter names often do not match the keys. For example, getWeight goes to
 * "price" and getColor goes to "pays_origine". fromMap reads the same keys into a new
 * ProductInformation through setters whose names differ again. It uses the shared static
 * converters for some keys and direct getters for others, then finishes with withDefaults and
 * validate. parse and serialize connect these two methods to the request builder.
 */
package app.model;

import app.attribute.MagentoAdditionalInfoConverter;
import app.converter.EntryListConverter;
import app.converter.LabelConverter;
import app.converter.LabelValueConverter;
import app.converter.PriceConverter;
import app.converter.ValueConverter;
import app.json.StringListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ProductMapper extends AbstractRequestBuilder<Product> {

	/**
	 * These five converters are created once and shared by every call. Only fromMap uses them.
	 * fillMap writes each of those keys through other classes.
	 */
	private static LabelConverter simpleMapper = new LabelConverter();
	private static PriceConverter decimalMapper = new PriceConverter();
	private static LabelValueConverter multiValueMapper = new LabelValueConverter();
	private static EntryListConverter publicationMapper = new EntryListConverter();
	private static ValueConverter originMapper = new ValueConverter();

	public static ResponseObject toMap(Product product) {
		return fillMap(product, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * The map is checked before the product, so a null map fails even when product is null. A null
	 * product returns null, and the map is left as it was.
	 */
	public static ResponseObject fillMap(Product product, MutableResponseObject map) {
		Preconditions.checkNotNull(map);
		if (product == null) {
			return null;
		}
		// This is the only key written without a null check. The value comes from getQuantity and
		// is read back with getInt into setProductId.
		map.setInt("id", product.getQuantity());
		if (product.getTitle() != null) {
			map.setString("sku", product.getTitle());
		}
		if (product.name() != null) {
			map.setString("name", product.name());
		}
		// Plain string keys are written as they are. fromMap reads most of them back with getText,
		// but "millesime_produit", "pastille_gout", "pays_origine" and "region_origine" are read
		// through simpleMapper.
		if (product.getReturnPolicy() != null) {
			map.setString("identite_produit", product.getReturnPolicy());
		}
		if (product.getUnit() != null) {
			map.setString("format_contenant_ml", product.getUnit());
		}
		if (product.getWarranty() != null) {
			map.setString("millesime_produit", product.getWarranty());
		}
		if (product.getMetaDescription() != null) {
			map.setString("portrait_millesime_deguste", product.getMetaDescription());
		}
		if (product.getShortDescription() != null) {
			map.setString("pastille_gout", product.getShortDescription());
		}
		// String lists become arrays through StringListConverter. fromMap turns them back into
		// lists with StringListConverter.fromArray under the same key.
		if (product.getTags() != null) {
			map.setArray("pastille_gout_url", StringListConverter.toArray(product.getTags()));
		}
		if (product.getColor() != null) {
			map.setString("pays_origine", product.getColor());
		}
		if (product.getGender() != null) {
			map.setString("region_origine", product.getGender());
		}
		// The three amounts are written as doubles under "price", "special_price" and
		// "representational_fee". They come from getWeight, getPrice and getDiscountPercent, and
		// are read back into setPrice, setReducedPrice and setRepresentationalFee.
		if (product.getWeight() != null) {
			map.setDouble("price", product.getWeight());
		}
		if (product.getPrice() != null) {
			map.setDouble("special_price", product.getPrice());
		}
		if (product.getDiscountPercent() != null) {
			map.setDouble("representational_fee", product.getDiscountPercent());
		}
		if (product.getFlags() != null) {
			map.setArray("aromate_url", StringListConverter.toArray(product.getFlags()));
		}
		if (product.getKeywords() != null) {
			map.setArray("Categories", StringListConverter.toArray(product.getKeywords()));
		}
		if (product.getPackaging() != null) {
			map.setString("shipping_sentence", product.getPackaging());
		}
		// Structured attribute values are written as nested objects with
		// MagentoAdditionalInfoConverter.toPayload. fromMap reads the same seven keys with
		// fromPayload.
		if (product.getDiscountPrice() != null) {
			map.setObject("appellation", MagentoAdditionalInfoConverter.toPayload(product.getDiscountPrice()));
		}
		if (product.getMetaTitle() != null) {
			map.setString("cup", product.getMetaTitle());
		}
		if (product.getCategory() != null) {
			map.setString("argumentaire_vente_externe", product.getCategory());
		}
		if (product.getCondition() != null) {
			map.setString("arg_mkg_court", product.getCondition());
		}
		if (product.getLabel() != null) {
			map.setString("nom_producteur", product.getLabel());
		}
		if (product.getSubtitle() != null) {
			map.setString("nom_producteur_filter_value", product.getSubtitle());
		}
		if (product.getIdentifier() != null) {
			map.setString("pourcentage_alcool_par_volume", product.getIdentifier());
		}
		if (product.getMaterial() != null) {
			map.setString("taux_sucre", product.getMaterial());
		}
		if (product.getCollectionName() != null) {
			map.setString("portrait_indice_ibu", product.getCollectionName());
		}
		if (product.getRegularPrice() != null) {
			map.setObject("designation_reglementee", MagentoAdditionalInfoConverter.toPayload(product.getRegularPrice()));
		}
		if (product.getSlug() != null) {
			map.setString("cepage_text", product.getSlug());
		}
		if (product.getMinimalPrice() != null) {
			map.setObject("type_bouchon", MagentoAdditionalInfoConverter.toPayload(product.getMinimalPrice()));
		}
		if (product.getListPrice() != null) {
			map.setObject("couleur", MagentoAdditionalInfoConverter.toPayload(product.getListPrice()));
		}
		// The custom fields become an array under "portraits", which fromMap reads back with
		// CustomFieldMapper.fromPayloadList into setFeatures.
		if (product.getCustomFields() != null) {
			map.setArray("portraits", CustomFieldMapper.toPayloadList(product.getCustomFields()));
		}
		if (product.getImageUrls() != null) {
			map.setArray("particularite_url", StringListConverter.toArray(product.getImageUrls()));
		}
		if (product.getCategoryIds() != null) {
			map.setArray("gamme_marketing_url", StringListConverter.toArray(product.getCategoryIds()));
		}
		if (product.getRelatedIds() != null) {
			map.setArray("nouveaute_marketing_url", StringListConverter.toArray(product.getRelatedIds()));
		}
		if (product.getAttributeCodes() != null) {
			map.setArray("type_spiritueux_url", StringListConverter.toArray(product.getAttributeCodes()));
		}
		if (product.getStockStatus() != null) {
			// Written through app.model.LabelValueConverter, but fromMap reads this key through the
			// shared app.converter.LabelValueConverter.
			map.setObject("famille_accords", app.model.LabelValueConverter.toBm(product.getStockStatus()));
		}
		if (product.getAvailability() != null) {
			map.setObject("portrait_arome", app.model.LabelValueConverter.toBm(product.getAvailability()));
		}
		if (product.getCanonicalUrl() != null) {
			map.setString("portrait_temp_service_de", product.getCanonicalUrl());
		}
		if (product.getShippingClass() != null) {
			map.setString("portrait_temp_service_a", product.getShippingClass());
		}
		// Each option is written as a "name"/"mark" object by ExpertRatingMapper. fromMap reads
		// "publications" through publicationMapper into setExpertRatings.
		if (product.getOptions() != null) {
			map.setArray("publications", ExpertRatingMapper.toMapList(product.getOptions()));
		}
		if (product.getSku() != null) {
			map.setString("valeur_consigne", product.getSku());
		}
		if (product.getMaximalPrice() != null) {
			map.setObject("consigne", MagentoAdditionalInfoConverter.toPayload(product.getMaximalPrice()));
		}
		if (product.getEanCode() != null) {
			map.setString("nb_contenant_par_emballage", product.getEanCode());
		}
		if (product.getTierPrice() != null) {
			map.setObject("portrait_particularite_service", MagentoAdditionalInfoConverter.toPayload(product.getTierPrice()));
		}
		if (product.getVendor() != null) {
			map.setString("nom_agent_promo", product.getVendor());
		}
		if (product.getBrand() != null) {
			map.setString("nom_agent_promo_filter_value", product.getBrand());
		}
		if (product.getSeason() != null) {
			map.setString("portrait_potentiel_de_garde", product.getSeason());
		}
		if (product.getSeller() != null) {
			map.setString("indicateur_produit_qc_url", product.getSeller());
		}
		if (product.getManufacturer() != null) {
			map.setString("indicateur_produit_ca_url", product.getManufacturer());
		}
		// Bonus points and extension attributes each go through their own converter pair. The
		// matching fromMap calls the same converter classes.
		if (product.getStock() != null) {
			map.setObject("bonusPoints", BonusPointsConverter.toMap(product.getStock()));
		}
		if (product.getVisibility() != null) {
			map.setObject("extension_attributes", MagentoExtensionAttributesConverter.toMap(product.getVisibility()));
		}
		// Written only when isNew is non-null. fromMap reads it with getBooleanValue into
		// setWebExclusivePrice.
		if (product.isNew() != null) {
			map.setBoolean("web_exclusive_price", product.isNew());
		}
		if (product.getUrlKey() != null || product.getAgeGroup() != null) {
			// Value and label share one object, as fromMap reads them back.
			final MutableResponseObject originQc = ScratchConfiguration.getJsonFactory().createObject();
			if (product.getUrlKey() != null) {
				originQc.setString("value", product.getUrlKey());
			}
			if (product.getAgeGroup() != null) {
				originQc.setString("label", product.getAgeGroup());
			}
			map.setObject("origine_qc", originQc);
		}
		if (product.getSizes() != null) {
			map.setArray("origine_qc_url", StringListConverter.toArray(product.getSizes()));
		}
		// Written as a double. fromMap reads it back through decimalMapper into
		// setReviewAverageRating.
		if (product.getRating() != null) {
			map.setDouble("reviews_average_rating", product.getRating());
		}
		// Written as a string from getBrandLogoUrl, and read back with getText into
		// setReviewCount.
		if (product.getBrandLogoUrl() != null) {
			map.setString("reviews_count", product.getBrandLogoUrl());
		}
		if (product.getCurrencyCode() != null) {
			map.setString("catalog_type", product.getCurrencyCode());
		}
		// Written last. It is the seventh key converted with toPayload, and fromMap reads it with
		// fromPayload into setGammeMarketing.
		if (product.getBundlePrice() != null) {
			map.setObject("gamme_marketing", MagentoAdditionalInfoConverter.toPayload(product.getBundlePrice()));
		}
		return map;
	}

	/**
	 * Reads every key the same way whether or not fillMap wrote it. What an absent key turns into
	 * depends on the getter or converter used for that key.
	 */
	public static Product fromMap(ResponseObject object) {
		if (object == null) {
			return null;
		}
		final ProductInformation information = new ProductInformation();
		information.setProductId(object.getInt("id"));
		information.setSku(object.getText("sku"));
		information.setName(object.getText("name"));
		information.setIdentity(object.getText("identite_produit"));
		information.setFormat(object.getText("format_contenant_ml"));
		information.setVintage(simpleMapper.read(object, "millesime_produit"));
		information.setVintageTasted(object.getText("portrait_millesime_deguste"));
		information.setEvriRel(simpleMapper.read(object, "pastille_gout"));
		information.setEvriRelUrls(StringListConverter.fromArray(object.getArray("pastille_gout_url")));
		information.setCountry(simpleMapper.read(object, "pays_origine"));
		information.setRegion(simpleMapper.read(object, "region_origine"));
		information.setPrice(object.getDouble("price"));
		information.setReducedPrice(object.getDouble("special_price"));
		information.setRepresentationalFee(object.getDouble("representational_fee"));
		information.setAromaUrls(StringListConverter.fromArray(object.getArray("aromate_url")));
		information.setCategories(StringListConverter.fromArray(object.getArray("Categories")));
		information.setShippingNote(object.getText("shipping_sentence"));
		information.setAppellation(MagentoAdditionalInfoConverter.fromPayload(object.getObject("appellation")));
		information.setUpc(object.getText("cup"));
		information.setArgument(object.getText("argumentaire_vente_externe"));
		information.setMarketingTextShort(object.getText("arg_mkg_court"));
		information.setProducer(object.getText("nom_producteur"));
		information.setProducerFilterValue(object.getText("nom_producteur_filter_value"));
		information.setAlcoholDegree(object.getText("pourcentage_alcool_par_volume"));
		information.setSugarContent(object.getText("taux_sucre"));
		information.setIbuIndex(object.getText("portrait_indice_ibu"));
		information.setRegulatedDesignation(MagentoAdditionalInfoConverter.fromPayload(object.getObject("designation_reglementee")));
		information.setGrapeVarieties(object.getText("cepage_text"));
		information.setBottleClosure(MagentoAdditionalInfoConverter.fromPayload(object.getObject("type_bouchon")));
		information.setColor(MagentoAdditionalInfoConverter.fromPayload(object.getObject("couleur")));
		information.setFeatures(CustomFieldMapper.fromPayloadList(object.getArray("portraits")));
		information.setParticularities(StringListConverter.fromArray(object.getArray("particularite_url")));
		information.setGammeMarketingUrls(StringListConverter.fromArray(object.getArray("gamme_marketing_url")));
		information.setNouveauteMarketing(StringListConverter.fromArray(object.getArray("nouveaute_marketing_url")));
		information.setSpiritTypeUrl(StringListConverter.fromArray(object.getArray("type_spiritueux_url")));
		// "famille_accords" and "portrait_arome" are the two keys read through multiValueMapper,
		// into the pairing list and the aromas.
		information.setFamilyPairingList(multiValueMapper.read(object, "famille_accords"));
		information.setGustatoryAromas(multiValueMapper.read(object, "portrait_arome"));
		information.setServingTemperatureFrom(object.getText("portrait_temp_service_de"));
		information.setServingTemperatureTo(object.getText("portrait_temp_service_a"));
		information.setExpertRatings(publicationMapper.read(object, "publications"));
		information.setDeposit(object.getText("valeur_consigne"));
		information.setDepositDetail(MagentoAdditionalInfoConverter.fromPayload(object.getObject("consigne")));
		information.setQuantiteParEmballage(object.getText("nb_contenant_par_emballage"));
		information.setServingParticularity(MagentoAdditionalInfoConverter.fromPayload(object.getObject("portrait_particularite_service")));
		information.setPromotionalAgent(object.getText("nom_agent_promo"));
		information.setPromotionalAgentFilterValue(object.getText("nom_agent_promo_filter_value"));
		information.setConservationPotential(object.getText("portrait_potentiel_de_garde"));
		information.setProductIndicatorQCUrl(object.getText("indicateur_produit_qc_url"));
		information.setProductIndicatorCAUrl(object.getText("indicateur_produit_ca_url"));
		information.setBonusPoints(BonusPointsConverter.fromMap(object.getObject("bonusPoints")));
		information.setExtensionAttributes(MagentoExtensionAttributesConverter.fromMap(object.getObject("extension_attributes")));
		information.setWebExclusivePrice(object.getBooleanValue("web_exclusive_price"));
		// The value and the label are both read from the same key.
		information.setOriginQcValue(originMapper.read(object, "origine_qc"));
		information.setOriginQcLabel(simpleMapper.read(object, "origine_qc"));
		information.setOriginQcUrl(StringListConverter.fromArray(object.getArray("origine_qc_url")));
		// Read through decimalMapper, not through getDouble as "price" is.
		information.setReviewAverageRating(decimalMapper.read(object, "reviews_average_rating"));
		information.setReviewCount(object.getText("reviews_count"));
		information.setCatalogType(object.getText("catalog_type"));
		information.setGammeMarketing(MagentoAdditionalInfoConverter.fromPayload(object.getObject("gamme_marketing")));
		// The defaults are applied before validate, and fromMap returns validate's result, so
		// parse hands back that validated object.
		information.withDefaults();
		return information.validate();
	}

	@Override
	public Product parse(ParsedResponse response) {
		return fromMap(response.getObject());
	}

	@Override
	public String serialize(Product product) {
		return toMap(product).toString();
	}
}
