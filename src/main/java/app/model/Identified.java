package app.model;

import java.io.Serializable;

/**
 * Exposes an id and a label. Implementations must be Serializable.
 */
public interface Identified extends Serializable {

  String getId();

  String getLabel();
}
