/*
 * Mutable holder for the shipping assignment list, built by ExtensionAttributesConverter and by
 * MutableCartResponse when it copies a cart. The copy path rebuilds each assignment, while
 * setShippingAssignments stores the given list as it is.
 */
package app.cart.model;

import java.util.ArrayList;
import java.util.List;

public class MutableExtensionAttributes implements ExtensionAttributes {
  List<ShippingAssignment> shippingAssignments;

  /**
   * A null list gives null; each non-null assignment becomes a new ShippingAssignmentImpl, and
   * null entries keep their position.
   */
  private List<ShippingAssignment> copyShippingAssignments(List<ShippingAssignment> shippingAssignments) {
    if (shippingAssignments == null) {
      return null;
    }
    final List<ShippingAssignment> list1 = new ArrayList<>();
    for (ShippingAssignment shippingAssignment : shippingAssignments) {
      list1.add(shippingAssignment == null ? null : new ShippingAssignmentImpl(shippingAssignment));
    }
    return list1;
  }

  @Override
  public List<ShippingAssignment> getShippingAssignments() {
    return shippingAssignments;
  }

  public MutableExtensionAttributes() {}

  /**
   * Returns this same instance, so the converter's result is the object it filled.
   */
  public MutableExtensionAttributes build() {
    return this;
  }

  public MutableExtensionAttributes(ExtensionAttributes extensionAttributes) {
    this();
    copyFrom(extensionAttributes);
  }

  public void copyFrom(ExtensionAttributes extensionAttributes) {
    this.shippingAssignments = copyShippingAssignments(extensionAttributes.getShippingAssignments());
  }

  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // Equal only to another MutableExtensionAttributes, compared by List.equals on the
    // assignments, where order matters.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final ExtensionAttributes extensionAttributes = (ExtensionAttributes) o;

    if (getShippingAssignments() != null ? !getShippingAssignments().equals(extensionAttributes.getShippingAssignments())
        : extensionAttributes.getShippingAssignments() != null) {
      return false;
    }

    return true;
  }

  public void setShippingAssignments(final List<ShippingAssignment> shippingAssignments) {
    this.shippingAssignments = shippingAssignments;
  }

  @Override public int hashCode() {
    // The hash is the list's hash, or 0 when the list is null, matching equals on that one field.
    int result = 0;
    if (getShippingAssignments() != null) {
      result = getShippingAssignments().hashCode();
    }
    return result;
  }

  @Override public String toString() {
    return "ExtensionAttributes{" +
        "shippingAssignments=" + shippingAssignments +
        "}";
  }
}
