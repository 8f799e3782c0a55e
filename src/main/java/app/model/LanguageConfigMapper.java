/*
 * Converts LanguageConfig to and from a JSON-like object with the keys "onboarding", "reglages",
 * "mobileActif" and "kioskActif", where the two text settings go through
 * LanguageChangeDataConverter. Writing leaves out null values. Reading builds a
 * LanguageChangeConfig, sets the flags from getBooleanValue, and normalizes it so that a null flag
 * gets its default.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class LanguageConfigMapper extends AbstractRequestBuilder<LanguageConfig> {


  public static ResponseObject toPayload(LanguageConfig source) {
    MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
    return fillPayload(source, object);
  }

  /**
   * The target object must be non-null; a null source returns null without touching the object.
   */
  public static ResponseObject fillPayload(LanguageConfig source, MutableResponseObject object) {
    Preconditions.checkNotNull(object);
    if (source == null) {
      return null;
    }
    if (source.getOnboardingConfig() != null) {
      object
          .setObject("onboarding", LanguageChangeDataConverter.toResponseObject(source.getOnboardingConfig()));
    }
    if (source.getSettingsConfig() != null) {
      object.setObject("reglages", LanguageChangeDataConverter.toResponseObject(source.getSettingsConfig()));
    }
    if (source.getMobileEnabled() != null) {
      object.setBoolean("mobileActif", source.getMobileEnabled());
    }
    if (source.getKioskEnabled() != null) {
      object.setBoolean("kioskActif", source.getKioskEnabled());
    }
    return object;
  }

  /**
   * normalize runs after both flags are set, so it only changes a flag that came back null.
   */
  public static LanguageConfig fromPayload(ResponseObject source) {
    if (source == null) {
      return null;
    }
    LanguageChangeConfig item = new LanguageChangeConfig();
    item.setOnboardingConfig(LanguageChangeDataConverter.deserialize(source.getObject("onboarding")));
    item.setSettingsConfig(LanguageChangeDataConverter.deserialize(source.getObject("reglages")));
    item.setMobileEnabled(source.getBooleanValue("mobileActif"));
    item.setKioskEnabled(source.getBooleanValue("kioskActif"));
    item.normalize();
    return item;
  }

  @Override
  public LanguageConfig parse(ParsedResponse response) {
    return fromPayload(response.getObject());
  }

  /**
   * Needs a non-null source, because toPayload returns null for a null one.
   */
  @Override
  public String serialize(LanguageConfig source) {
    return toPayload(source).toString();
  }
}
