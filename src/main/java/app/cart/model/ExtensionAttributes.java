/*
 * Exposes one list of shipping assignments, mapped by ExtensionAttributesConverter.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public interface ExtensionAttributes extends Serializable {
  List<ShippingAssignment> getShippingAssignments();
}
