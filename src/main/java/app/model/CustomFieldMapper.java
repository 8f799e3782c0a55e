/*
 * Maps Portrait values to and from JSON-like objects and arrays with the keys "name", "text" and
 * "value". The value goes through a shared NullableIntegerConverter. Lists are mapped one element
 * at a time in order, and reading a list returns an unmodifiable list. Each read builds a
 * PortraitImpl through its setters, calls build, and returns what validate gives back.
 */
package app.model;

import app.converter.NullableIntegerConverter;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

public class CustomFieldMapper extends AbstractRequestBuilder<Portrait> {

  /**
   * One instance is shared by all calls and both writes and reads the "value" key.
   */
  private static NullableIntegerConverter valueConverter = new NullableIntegerConverter();

  /**
   * A null element is passed to toPayload, which returns null for it, and that null is then handed
   * to setObject.
   */
  public static ResponseArray toPayloadList(List<Portrait> source) {
    if (source == null) {
      return null;
    }
    MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
    for (Portrait item : source) {
      array.setObject(toPayload(item));
    }
    return array;
  }

  public static ResponseObject toPayload(Portrait source) {
    MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
    return fillPayload(source, object);
  }

  public static ResponseObject fillPayload(Portrait source, MutableResponseObject object) {
    Preconditions.checkNotNull(object);
    if (source == null) {
      return null;
    }
    if (source.name() != null) {
      object.setString("name", source.name());
    }
    if (source.getText() != null) {
      object.setString("text", source.getText());
    }
    // Only a non-null value is written, so the key is left out rather than set to null.
    if (source.value() != null) {
      valueConverter.write(object,"value", source.value());
    }
    return object;
  }

  /**
   * Walks the array by index, so order is kept; the result is unmodifiable, so callers must copy
   * it before adding or removing elements.
   */
  public static List<Portrait> fromPayloadList(ResponseArray array) {
    if (array == null) {
      return null;
    }
    List<Portrait> list = new ArrayList<Portrait>();
    for (int index = 0; index < array.size(); index++) {
      list.add(fromPayload(array.getObject(index)));
    }
    return Collections.unmodifiableList(list);
  }

  /**
   * Returns whatever validate produces after build has run, not the PortraitImpl itself.
   */
  public static Portrait fromPayload(ResponseObject source) {
    if (source == null) {
      return null;
    }
    PortraitImpl item = new PortraitImpl();
    item.setName(source.getText("name"));
    item.setText(source.getText("text"));
    item.setValue(valueConverter.read(source, "value"));
    item.build();
    return item.validate();
  }

  @Override
  public Portrait parse(ParsedResponse response) {
    return fromPayload(response.getObject());
  }

  @Override
  public String serialize(Portrait source) {
    return toPayload(source).toString();
  }
}
