/*
 * Converts an AppConfig to and from a JSON-style ResponseObject whose keys are the French payload
 * names. fromMap reads each key into a new AppConfiguration, handing nested arrays and objects to
 * the matching sub-mappers, and returns that builder as the AppConfig. fillMap goes the other way
 * and writes each non-null getter under a key, again through the sub-mappers. toMap and serialize
 * both run through fillMap on a fresh object from the shared JSON factory, while parse unwraps a
 * ParsedResponse and passes its object to fromMap.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

/**
 * The static methods do the work; parse and serialize only adapt them to AbstractRequestBuilder
 * for AppConfig.
 */
public class AppConfigMapper extends AbstractRequestBuilder<AppConfig> {

  /**
   * Fills a new object from the shared JSON factory, so the result holds only the keys whose
   * getters are non-null; a null source gives null.
   */
  public static ResponseObject toMap(AppConfig source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * A null object gives null. No key is checked for presence, so whatever getArray, getObject,
   * getText or getInteger return for a missing key is passed straight on to the setter or
   * sub-mapper.
   */
  public static AppConfig fromMap(ResponseObject config) {
    if (config == null)
      return null;

    // build config
    AppConfiguration builder = new AppConfiguration();
    builder.setPlatforms(AppVersionConverter.fromMapList(config.getArray("plateformes")));
    // "contingence" and "parametressysteme" are both read by PromoBlockMapper.fromJsonArray but go
    // to different setters.
    builder.setContingencyParameters(PromoBlockMapper.fromJsonArray(config.getArray("contingence")));
    builder.setCachesParameters(CacheParametersMapper.fromPayload(config.getObject("caches")));
    builder.setLotteryProcessModalParameters(PromoContentMapper.fromMap(config.getObject("processusLoterie")));
    builder.setSystemParameters(PromoBlockMapper.fromJsonArray(config.getArray("parametressysteme")));
    builder.setLegalInfos(LegalInfoMapper.fromBundleList(config.getArray("legalInfos")));
    builder.setFreeShippingTreshold(config.getText("seuilAchatMinGratuitLivrSucc"));
    builder.setProductImagesUrl(config.getText("imagesProduitsURL"));
    // The six "defaut…Id" keys are read as integers; fillMap writes them from getVersionNumber,
    // getProductCount, getPromoCount, getTimeoutSeconds, getPageCount and getCocktailCount, in
    // that same key order.
    builder.setCategoryNAPId(config.getInteger("defautNAPCategorieId"));
    builder.setCategoryEspaceQuebecId(config.getInteger("defautEspaceQuebecCategorieId"));
    builder.setSubcategoryOriginQcId(config.getInteger("defautOriginQcSousCategorieId"));
    builder.setSubcategoryMadeInQcId(config.getInteger("defautPrepareAuQcSousCategorieId"));
    builder.setSubcategoryBottledInQcId(config.getInteger("defautEmbouteilleAuQcSousCategorieId"));
    builder.setCategoryRecipeId(config.getInteger("defautRecettesCategorieId"));
    builder.setResourceMapping(ResourceMappingConverter.fromMapList(config.getArray("resourceMapping")));
    builder.setCalleliaConfig(CalleliaConfigMapper.fromMap(config.getObject("callelia")));
    builder.setLanguageChangeConfig(LanguageConfigMapper.fromPayload(config.getObject("avertissement_langue")));
    // The return value of build is discarded. The builder itself is returned as the AppConfig.
    builder.build();

    return builder;
  }

  /**
   * Writes into the caller's payload and returns that same object. A key whose getter is null is
   * skipped rather than removed, so any value the payload already held under it stays; a null
   * source returns null and leaves payload untouched.
   */
  public static ResponseObject fillMap(AppConfig source, MutableResponseObject payload) {
    // payload is checked ahead of the source test, so a null payload is checked even when source
    // is null.
    Preconditions.checkNotNull(payload);
    if (source == null)
      return null;

    if (source.getProducts() != null) {
      ResponseArray array = AppVersionConverter.toMapList(source.getProducts());
      payload.setArray("plateformes", array);
    }
    // getSystemParameters is written under "contingence", the key fromMap reads into
    // setContingencyParameters, while getActiveSystemParameters goes under "parametressysteme".
    if (source.getSystemParameters() != null) {
      ResponseArray array = PromoBlockMapper.toJsonArray(source.getSystemParameters());
      payload.setArray("contingence", array);
    }
    if (source.getContentSettings() != null)
      payload.setObject("caches", CacheParametersMapper.toPayload(source.getContentSettings()));
    if (source.getPromoContent() != null)
      payload.setObject("processusLoterie", PromoContentMapper.toMap(source.getPromoContent()));
    if (source.getActiveSystemParameters() != null)
      payload.setArray("parametressysteme", PromoBlockMapper.toJsonArray(source.getActiveSystemParameters()));
    if (source.getPromotions() != null)
      payload.setArray("legalInfos", LegalInfoMapper.toBundleList(source.getPromotions()));
    // Example: a source whose only non-null getter is getCurrency returning "25" yields a payload
    // holding just "seuilAchatMinGratuitLivrSucc": "25", which fromMap would hand to
    // setFreeShippingTreshold.
    if (source.getCurrency() != null)
      payload.setString("seuilAchatMinGratuitLivrSucc", source.getCurrency());
    if (source.getLanguage() != null)
      payload.setString("imagesProduitsURL", source.getLanguage());
    if (source.getVersionNumber() != null)
      payload.setInteger("defautNAPCategorieId", source.getVersionNumber());
    if (source.getProductCount() != null)
      payload.setInteger("defautEspaceQuebecCategorieId", source.getProductCount());
    if (source.getPromoCount() != null)
      payload.setInteger("defautOriginQcSousCategorieId", source.getPromoCount());
    if (source.getTimeoutSeconds() != null)
      payload.setInteger("defautPrepareAuQcSousCategorieId", source.getTimeoutSeconds());
    if (source.getPageCount() != null)
      payload.setInteger("defautEmbouteilleAuQcSousCategorieId", source.getPageCount());
    if (source.getCocktailCount() != null)
      payload.setInteger("defautRecettesCategorieId", source.getCocktailCount());
    // getCocktails is converted by ResourceMappingConverter into the "resourceMapping" array that
    // fromMap reads back with the same converter.
    if (source.getCocktails() != null) {
      ResponseArray array = ResourceMappingConverter.toMapList(source.getCocktails());
      payload.setArray("resourceMapping", array);
    }
    if (source.getUserPreferences() != null)
      payload.setObject("callelia", CalleliaConfigMapper.toMap(source.getUserPreferences()));
    if (source.getDisplayConfig() != null)
      payload.setObject("avertissement_langue", LanguageConfigMapper.toPayload(source.getDisplayConfig()));

    return payload;
  }

  @Override
  public AppConfig parse(ParsedResponse response) {
    // The response's object goes to fromMap unchanged, so a null object yields a null AppConfig.
    ResponseObject object = response.getObject();
    return fromMap(object);
  }

  @Override
  public String serialize(AppConfig data) {
    // data must be non-null: toMap returns null for null data and the toString call then throws
    // NullPointerException.
    ResponseObject object = toMap(data);
    return object.toString();
  }
}
