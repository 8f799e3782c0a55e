/*
 * Converts ExtensionAttributes to and from a ResponseObject holding one key,
 * "shipping_assignments", whose array ShippingAssignmentConverter builds and parses.
 * fillDataObject leaves the key out when the list is null. fromDataObject always passes the array
 * read from that key to the converter and returns a filled MutableExtensionAttributes.
 */
package app.cart.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ExtensionAttributesConverter extends AbstractRequestBuilder<ExtensionAttributes> {
  public static ResponseObject toDataObject(ExtensionAttributes data) {
    return fillDataObject(data, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject fillDataObject(ExtensionAttributes data, MutableResponseObject object) {
    // As in the other converters, the target is checked before the null test on data, and null
    // data returns null.
    Preconditions.checkNotNull(object);

    if (data == null) {
      return null;
    }

    if (data.getShippingAssignments() != null) {
      object.setArray("shipping_assignments", ShippingAssignmentConverter.toPayloadArray(data.getShippingAssignments()));
    }

    return object;
  }

  public static ExtensionAttributes fromDataObject(ResponseObject object) {
    if (object == null) {
      return null;
    }

    MutableExtensionAttributes data = new MutableExtensionAttributes();

    data.setShippingAssignments(ShippingAssignmentConverter.fromPayloadArray(object.getArray("shipping_assignments")));

    return data.build();
  }

  @Override public ExtensionAttributes parse(ParsedResponse response) {
    return fromDataObject(response.getObject());
  }

  @Override public String serialize(ExtensionAttributes object) {
    return toDataObject(object).toString();
  }
}
