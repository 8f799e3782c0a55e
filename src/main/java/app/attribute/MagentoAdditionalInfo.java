/*
 * Serializable read-only pair of a value string and a label.
 */
package app.attribute;

import java.io.Serializable;

public interface MagentoAdditionalInfo extends Serializable {
  String value();

  String getLabel();
}
