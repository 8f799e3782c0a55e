/*
 * Converts Schedulable cache settings to and from a JSON-like ResponseObject made by the
 * configured JSON factory. The outer object holds the two nested rules under
 * "offresPersonnalisees" and "horaireDesSuccursales" and the integer under
 * "napEnSuccursaleMinutes". Each nested rule goes through SingleCacheParametersMapper under the
 * keys "reinitialisation" and "invaliderLe". Writing skips null values, so those keys are left
 * out, and reading builds a CacheParameters through its setters and then calls normalize.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CacheParametersMapper  extends AbstractRequestBuilder<Schedulable> {

  public static class SingleCacheParametersMapper {

    public static ResponseObject toPayload(Schedulable.ScheduleRule source) {
      MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
      return fillPayload(source, object);
    }

    /**
     * The target object must be non-null even when source is null; a null source returns null
     * rather than an empty object.
     */
    public static ResponseObject fillPayload(Schedulable.ScheduleRule source,
        MutableResponseObject object) {
      Preconditions.checkNotNull(object);
      if (source == null) {
        return null;
      }
      if (source.getRecurrence() != null) {
        object.setString("reinitialisation", source.getRecurrence());
      }
      if (source.getStartTime() != null) {
        object.setString("invaliderLe", source.getStartTime());
      }
      return object;
    }

    /**
     * Builds a SingleCacheParameters from whatever getText returns for the two keys, then
     * normalizes it.
     */
    public static Schedulable.ScheduleRule fromPayload(ResponseObject source) {
      if (source == null) {
        return null;
      }
      CacheParameters.SingleCacheParameters item = new CacheParameters.SingleCacheParameters();
      item.setResetAt(source.getText("reinitialisation"));
      item.setInvalidateOn(source.getText("invaliderLe"));
      item.normalize();
      return item;
    }

  }

  public static ResponseObject toPayload(Schedulable source) {
    MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
    return fillPayload(source, object);
  }

  /**
   * Each nested rule is written into a fresh object; a rule whose two values are both null becomes
   * an empty nested object rather than a missing key.
   */
  public static ResponseObject fillPayload(Schedulable source, MutableResponseObject object) {
    Preconditions.checkNotNull(object);
    if (source == null) {
      return null;
    }
    if (source.getOpeningHours() != null) {
      object.setObject("offresPersonnalisees",
          SingleCacheParametersMapper.toPayload(source.getOpeningHours()));
    }
    if (source.getSortOrder() != null) {
      object.setInteger("napEnSuccursaleMinutes", source.getSortOrder());
    }
    if (source.getClosingHours() != null) {
      object.setObject("horaireDesSuccursales",
          SingleCacheParametersMapper.toPayload(source.getClosingHours()));
    }
    return object;
  }

  /**
   * Each nested rule stays null when SingleCacheParametersMapper receives null for its key.
   */
  public static Schedulable fromPayload(ResponseObject source) {
    if (source == null) {
      return null;
    }
    CacheParameters item = new CacheParameters();
    item.setMyOffersCacheParams(
        SingleCacheParametersMapper.fromPayload(source.getObject("offresPersonnalisees")));
    item.setNapInStoreCacheMinutes(source.getInteger("napEnSuccursaleMinutes"));
    item.setStoresDailyScheduleCacheParams(
        SingleCacheParametersMapper.fromPayload(source.getObject("horaireDesSuccursales")));
    item.normalize();
    return item;
  }

  @Override
  public Schedulable parse(ParsedResponse response) {
    return fromPayload(response.getObject());
  }

  /**
   * Needs a non-null source, because toPayload returns null for a null one and toString is then
   * called on that result.
   */
  @Override
  public String serialize(Schedulable source) {
    return toPayload(source).toString();
  }
}
