/*
 * Converts ProfileField values, singly or as lists, to and from response objects keyed
 * attribute_code and value. Writing skips null fields. Reading always builds a CustomAttribute,
 * and parse and serialize go through the same static helpers.
 */
package app.model;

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

public class CustomAttributeConverter extends AbstractRequestBuilder<ProfileField> {

  /**
   * A null list gives null. Each element is mapped in list order, and a null element passes on the
   * null that fillMap returns.
   */
  public static ResponseArray toMapList(List<ProfileField> item) {
    if (item == null) {
      return null;
    }
    MutableResponseArray mutableResponseArray = ScratchConfiguration.getJsonFactory().createArray();
    for (ProfileField customAttribute : item) {
      mutableResponseArray.setObject(toMap(customAttribute));
    }
    return mutableResponseArray;
  }

  public static ResponseObject toMap(ProfileField item) {
    return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * The target is checked before the item, so a null target fails even when the item is null.
   */
  public static ResponseObject fillMap(ProfileField item, MutableResponseObject jsonElement) {
    Preconditions.checkNotNull(jsonElement);
    if (item == null) {
      return null;
    }
    if (item.name() != null) {
      jsonElement.setString("attribute_code", item.name());
    }
    if (item.value() != null) {
      jsonElement.setString("value", item.value());
    }
    return jsonElement;
  }

  /**
   * Entries keep array order, and the returned list is unmodifiable. An entry that getObject
   * yields as null stays null in the list.
   */
  public static List<ProfileField> fromMapList(ResponseArray jsonArray) {
    if (jsonArray == null) {
      return null;
    }
    List<ProfileField> noAuthList = new ArrayList<>();
    for (int i = 0; i < jsonArray.size(); i++) {
      noAuthList.add(fromMap(jsonArray.getObject(i)));
    }
    return Collections.unmodifiableList(noAuthList);
  }

  public static ProfileField fromMap(ResponseObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    CustomAttribute customAttribute = new CustomAttribute();
    customAttribute.setCode(jsonObject.getText("attribute_code"));
    customAttribute.setValue(jsonObject.getText("value"));
    customAttribute.build();
    return customAttribute;
  }

  @Override
  public ProfileField parse(ParsedResponse parsedResponse) {
    return fromMap(parsedResponse.getObject());
  }

  @Override
  public String serialize(ProfileField item) {
    // item must be non-null, because toMap returns null for it.
    return toMap(item).toString();
  }
}
