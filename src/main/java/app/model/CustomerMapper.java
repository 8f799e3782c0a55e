/*
 * Converts Section data to and from a JSON-like object with the keys id, email, firstname,
 * lastname, dob, addresses, custom_attributes and store_id, in the same order as Customer's
 * Section getters. Writing leaves out null values. The date goes through a shared
 * LocalDateConverter, the addresses through ShippingAddressConverter and the attributes through
 * CustomAttributeConverter. Reading always creates a Customer through its setters and then calls
 * normalize, which fills the attribute list if the converter gave null.
 */
package app.model;

import app.address.ShippingAddressConverter;
import app.converter.LocalDateConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CustomerMapper extends AbstractRequestBuilder<Section> {

  /**
   * One instance serves both directions for the "dob" key.
   */
  private static LocalDateConverter dateConverter = new LocalDateConverter();
  
  public static ResponseObject toPayload(Section source) {
    MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
    return fillPayload(source, object);
  }

  /**
   * The target object must be non-null even when source is null; a null source returns null.
   */
  public static ResponseObject fillPayload(Section source, MutableResponseObject object) {
    Preconditions.checkNotNull(object);
    if (source == null) {
      return null;
    }
    if (source.getMinCount() != null) {
      object.setInteger("id", source.getMinCount());
    }
    if (source.getLabel() != null) {
      object.setString("email", source.getLabel());
    }
    if (source.getTitle() != null) {
      object.setString("firstname", source.getTitle());
    }
    if (source.getKey() != null) {
      object.setString("lastname", source.getKey());
    }
    // The date of birth is written by dateConverter, not as a plain string.
    if (source.getImage() != null) {
      dateConverter.write(object, "dob", source.getImage());
    }
    if (source.getGroups() != null) {
      object.setArray("addresses", ShippingAddressConverter.toDtoList(source.getGroups()));
    }
    if (source.getItems() != null) {
      object.setArray("custom_attributes", CustomAttributeConverter.toMapList(source.getItems()));
    }
    if (source.getMaxCount() != null) {
      object.setInteger("store_id", source.getMaxCount());
    }
    return object;
  }

  /**
   * normalize runs last so it sees the attribute list set just before it.
   */
  public static Section fromPayload(ResponseObject source) {
    if (source == null) {
      return null;
    }
    Customer item = new Customer();
    item.setId(source.getInteger("id"));
    item.setEmail(source.getText("email"));
    item.setFirstName(source.getText("firstname"));
    item.setLastName(source.getText("lastname"));
    item.setDateOfBirth(dateConverter.read(source, "dob"));
    item.setAddresses(ShippingAddressConverter.fromDtoList(source.getArray("addresses")));
    item.setCustomAttributes(CustomAttributeConverter.fromMapList(source.getArray("custom_attributes")));
    item.setStoreId(source.getInteger("store_id"));
    item.normalize();
    return item;
  }

  @Override
  public Section parse(ParsedResponse response) {
    return fromPayload(response.getObject());
  }

  /**
   * Needs a non-null source, because toPayload returns null for a null one.
   */
  @Override
  public String serialize(Section source) {
    return toPayload(source).toString();
  }
}
