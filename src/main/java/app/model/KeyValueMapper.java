/*
 * Converts NamedValue entries to and from response objects keyed "code", "title" and "value", and
 * turns a list of them into a response array. fromMap fills a CartTotalSegment, calls its build
 * and returns the segment itself as the NamedValue. fillMap writes only the non-null values.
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

public class KeyValueMapper extends AbstractRequestBuilder<NamedValue> {

  /**
   * A null list gives null and an empty list gives an empty array. Each element goes through
   * toMap, so a null element becomes a null object passed to setObject.
   */
  public static ResponseArray toArray(List<NamedValue> userPromotions) {
    if (userPromotions == null)
      return null;

    MutableResponseArray responseArray = ScratchConfiguration.getJsonFactory().createArray();
    for (NamedValue source : userPromotions) {
      ResponseObject object = KeyValueMapper.toMap(source);
      responseArray.setObject(object);
    }

    return responseArray;
  }

  public static ResponseObject toMap(NamedValue source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject fillMap(NamedValue source, MutableResponseObject payload) {
    Preconditions.checkNotNull(payload);
    if (source == null)
      return null;

    // The label is written under "code" and the key under "title". fromMap reads these two keys
    // into setCode and setTitle.
    if (source.getLabel() != null)
      payload.setString("code", source.getLabel());
    if (source.getKey() != null)
      payload.setString("title", source.getKey());
    // The value is written with setDouble and read back with getDouble.
    if (source.value() != null)
      payload.setDouble("value", source.value());

    return payload;
  }

  public static NamedValue fromMap(ResponseObject config) {
    if (config == null)
      return null;

    CartTotalSegment builder = new CartTotalSegment();
    builder.setCode(config.getText("code"));
    builder.setTitle(config.getText("title"));
    builder.setValue(config.getDouble("value"));
    // The result of build is not used; the segment itself is returned.
    builder.build();

    return builder;
  }

  @Override
  public NamedValue parse(ParsedResponse response) {
    ResponseObject object = response.getObject();
    return fromMap(object);
  }

  @Override
  public String serialize(NamedValue data) {
    // data must be non-null: toMap returns null for it and toString then throws
    // NullPointerException.
    ResponseObject object = toMap(data);
    return object.toString();
  }
}
