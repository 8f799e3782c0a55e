/*
 * Serializable read-only contract exposing a username, a password, a refresh token, and a DalleLia
 * number as a single value and as a list.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public interface ProductInfo extends Serializable {

  String getUsername();

  String getPassword();

  String getDalleLiaNumber();

  List<String> getDalleLiaNumbers();

  String getRefreshToken();
}
