/*
 * Builds a short description by joining the description and the quantity text with " | ".
 * Whichever is blank is dropped, and null is returned when both are blank; for example, a quantity
 * alone yields just that quantity.
 */
package app.store;

import app.model4.Item;
import app.util2.StringUtils;

public abstract class BaseProductDescription extends BaseProduct implements Item {
  public abstract String getQuantityText();

  @Override
  public String getShortDescription() {
    String description = getDescription();
    String quantity = getQuantityText();
    if (StringUtils.isBlank(description) && StringUtils.isBlank(quantity)) {
      return null;
    }

    boolean isFilled = StringUtils.isNotBlank(description);
    boolean isQuantityFilled = StringUtils.isNotBlank(quantity);

    StringBuilder builder = new StringBuilder();
    if (isFilled) {
      builder.append(description);
    }
    if (isQuantityFilled && isFilled) {
      builder.append(" | ");
    }
    if (isQuantityFilled) {
      builder.append(quantity);
    }

    return builder.toString();
  }
}
