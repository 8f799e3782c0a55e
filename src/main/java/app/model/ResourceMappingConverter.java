/*
 * Converts ContactDetails to and from response objects, singly or as lists. Writing puts getPhone
 * under resource, getEmail under mappingFr and getName under mappingEn, skipping null fields.
 * Reading fills a ResourceMapping from the same keys and returns what its validate call gives
 * back. parse and serialize connect these static helpers to AbstractRequestBuilder.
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

public class ResourceMappingConverter extends AbstractRequestBuilder<ContactDetails> {

  /**
   * A null list gives null. Elements are written in list order, and a null element carries the
   * null that fillMap returns.
   */
  public static ResponseArray toMapList(List<ContactDetails> item) {
    if (item == null) {
      return null;
    }
    MutableResponseArray mutableResponseArray = ScratchConfiguration.getJsonFactory().createArray();
    for (ContactDetails resourceMapping : item) {
      mutableResponseArray.setObject(toMap(resourceMapping));
    }
    return mutableResponseArray;
  }

  public static ResponseObject toMap(ContactDetails item) {
    return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject fillMap(ContactDetails item, MutableResponseObject jsonElement) {
    Preconditions.checkNotNull(jsonElement);
    if (item == null) {
      return null;
    }
    if (item.getPhone() != null) {
      jsonElement.setString("resource", item.getPhone());
    }
    if (item.getEmail() != null) {
      jsonElement.setString("mappingFr", item.getEmail());
    }
    if (item.getName() != null) {
      jsonElement.setString("mappingEn", item.getName());
    }
    return jsonElement;
  }

  /**
   * Each array entry goes through fromMap, so the validate step runs once per element. The list is
   * returned unmodifiable and in array order.
   */
  public static List<ContactDetails> fromMapList(ResponseArray jsonArray) {
    if (jsonArray == null) {
      return null;
    }
    List<ContactDetails> noAuthList = new ArrayList<>();
    for (int i = 0; i < jsonArray.size(); i++) {
      noAuthList.add(fromMap(jsonArray.getObject(i)));
    }
    return Collections.unmodifiableList(noAuthList);
  }

  public static ContactDetails fromMap(ResponseObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    ResourceMapping resourceMapping = new ResourceMapping();
    resourceMapping.setResource(jsonObject.getText("resource"));
    resourceMapping.setMappingFr(jsonObject.getText("mappingFr"));
    resourceMapping.setMappingEn(jsonObject.getText("mappingEn"));
    resourceMapping.build();
    // Unlike the other converters here, this returns the result of validate() rather than the
    // built object. Whatever that check enforces therefore applies to every parsed mapping.
    return resourceMapping.validate();
  }

  @Override
  public ContactDetails parse(ParsedResponse parsedResponse) {
    return fromMap(parsedResponse.getObject());
  }

  @Override
  public String serialize(ContactDetails item) {
    return toMap(item).toString();
  }
}
