package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Read-only accessors. Implementations must be Serializable.
 */
public interface ProductInfo extends Serializable {

  String getName();

  String getDescription();

  String getLabel();

  List<String> getValues();

  String getCode();
}
