/*
 * Maps a CalleliaConfig to and from a response object. fromMap fills a CalleliaConfigData through
 * its setters, and fillMap writes each non-null getter into a payload. On both sides the card list
 * passes through one static EnumListConverter under "cartesPaiementNatif". toMap and serialize go
 * through fillMap on a fresh factory object, and parse hands the response's object to fromMap.
 */
package app.model;

import account.CardType;
import app.converter.EnumListConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class CalleliaConfigMapper extends AbstractRequestBuilder<CalleliaConfig> {
  /**
   * One converter instance serves both fillMap and fromMap for the card list.
   */
  private static EnumListConverter cardNetworkSerializer = new EnumListConverter();

  public static ResponseObject toMap(CalleliaConfig source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * Only non-null values are written. isTestMode goes to "paiementCalleliaActif", isSandbox to
   * "paiementApplePayActif" and isCalleliaEnabled to "paiementGooglePayActif", and fromMap reads
   * those keys back into the matching setters.
   */
  public static ResponseObject fillMap(CalleliaConfig source, MutableResponseObject payload) {
    Preconditions.checkNotNull(payload);
    if (source == null)
      return null;

    if (source.getStoreId() != null)
      payload.setString("paiementUrlToken", source.getStoreId());
    if (source.getMerchantId() != null)
      payload.setString("paiementMerchantId", source.getMerchantId());
    if (source.getApiKey() != null)
      payload.setString("paiementProfileId", source.getApiKey());
    if (source.isTestMode() != null)
      payload.setBoolean("paiementCalleliaActif", source.isTestMode());
    if (source.isSandbox() != null)
      payload.setBoolean("paiementApplePayActif", source.isSandbox());
    if (source.isCalleliaEnabled() != null)
      payload.setBoolean("paiementGooglePayActif", source.isCalleliaEnabled());
    // Only a null list is skipped; an empty list is still handed to the converter to write.
    if (source.getSteps() != null) {
      cardNetworkSerializer.write(payload, "cartesPaiementNatif", source.getSteps());
    }

    return payload;
  }

  /**
   * A null object gives null. No key is checked for presence, and the list returned by
   * cardNetworkSerializer.read is stored as is, without a copy.
   */
  public static CalleliaConfig fromMap(ResponseObject config) {
    if (config == null)
      return null;

    CalleliaConfigData builder = new CalleliaConfigData();
    builder.setPaymentUrlToken(config.getText("paiementUrlToken"));
    builder.setPaymentMerchantId(config.getText("paiementMerchantId"));
    builder.setPaymentProfileId(config.getText("paiementProfileId"));
    builder.setCalleliaPaymentEnabled(config.getBooleanValue("paiementCalleliaActif"));
    builder.setApplePayEnabled(config.getBooleanValue("paiementApplePayActif"));
    builder.setGooglePayEnabled(config.getBooleanValue("paiementGooglePayActif"));

    List<CardType> cardTypes = cardNetworkSerializer.read(config, "cartesPaiementNatif");
    builder.setSupportedCardNetworks(cardTypes);
    // asBuilder returns the same object and its result is unused, so this call changes nothing.
    builder.asBuilder();

    return builder;
  }

  @Override
  public CalleliaConfig parse(ParsedResponse response) {
    ResponseObject object = response.getObject();
    return fromMap(object);
  }

  @Override
  public String serialize(CalleliaConfig data) {
    // data must be non-null: toMap returns null for it and toString then throws
    // NullPointerException.
    ResponseObject object = toMap(data);
    return object.toString();
  }
}
