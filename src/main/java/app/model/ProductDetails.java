package app.model;

import java.io.Serializable;

/**
 * Getters only: two Boolean flags, sort order, label, weight, price and a QuantityLimits unit.
 */
public interface ProductDetails extends Serializable {
  Boolean isActive();

  Integer getSortOrder();

  String getLabel();

  Boolean isVisible();

  Double getWeight();

  QuantityLimits getUnit();

  Double getPrice();
}
