/*
 * Serializable contract exposing a single origin string.
 */
package app.model4;

import java.io.Serializable;

public interface OriginInfo extends Serializable {
  String getOrigin();
}
