package app.model;

import java.io.Serializable;

/**
 * Exposes a warning key and its message. Implementations must be Serializable.
 */
public interface Identified extends Serializable {

  String getWarningKey();

  String getWarningMessage();
}
