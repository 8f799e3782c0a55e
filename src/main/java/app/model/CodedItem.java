/*
 * Serializable contract exposing a Boolean enabled flag and a String code.
 */
package app.model;

import java.io.Serializable;

public interface CodedItem extends Serializable {
  Boolean isEnabled();

  String getCode();
}
